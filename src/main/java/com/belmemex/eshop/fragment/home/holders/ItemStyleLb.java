/*
 * Shows a product list as one row of cells that scrolls sideways. initListener builds the scroll
 * view and the row once, inside the holder's root view. setData then empties the row and inflates
 * one cell per product, each sized to a fraction of the screen width. Clicking a cell opens the
 * product's target URL and passes its id, image and title as page extras.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ProductLb;
import com.belmemex.eshop.fragment.home.model.ProductValueLbItem;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * 商品轮播（productlb）：一行可横向滑动的商品，每屏约三个，点击进入商品。
 * 商品格子沿用 ItemStytle3_4 的三列商品布局。
 */
@HomeDef(layoutId = R.layout.listitem_itemstyle_lb, styleDef = @StyleDef(style = "productlb"))
public class ItemStyleLb extends HomeHolder<ProductValueLbItem> {

    /**
     * The row is created in initListener and reused by every setData call, so setData relies on
     * initListener having run first.
     */
    private LinearLayout row;

    @Override
    protected void initListener() {
        // mView must be a ViewGroup, or the cast throws. Hiding the scroll bar leaves the partly
        // visible last cell as the only hint that the row scrolls.
        HorizontalScrollView scrollView = new HorizontalScrollView(mContext);
        scrollView.setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(mContext);
        scrollView.addView(row);
        ((ViewGroup) mView).addView(scrollView);
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);
        // Old cells are removed before the null checks, so missing data leaves the row empty
        // instead of showing the previous products.
        row.removeAllViews();
        if (data == null || data.getValue() == null || data.getValue().getProductList() == null) {
            return;
        }
        List<ProductLb> products = data.getValue().getProductList();
        // 每屏显示三个半左右，提示可以横向滑动
        int width = (int) (AndroidUtil.getScreenWidth(mContext) / 3.3f);
        for (final ProductLb product : products) {
            // Passing row with attachToRoot false keeps the layout params from
            // item_brand_goods_list_3 resolvable without adding the cell yet. The cell is added
            // below with explicit params.
            View cell = LayoutInflater.from(mContext).inflate(R.layout.item_brand_goods_list_3, row, false);
            ((TextView) cell.findViewById(R.id.tv_title)).setText(product.getText());
            ((TextView) cell.findViewById(R.id.tv_price)).setText(NumberUtil.getFormatPrice(product.getWirelessPrice()));
            MKImage.getInstance().getImage(product.getImageUrl(), MKImage.ImageSize.SIZE_250, (ImageView) cell.findViewById(R.id.iv_product));
            View soldOut = cell.findViewById(R.id.tv_state);
            // The cell layout may have no tv_state, so the sold-out label is set only when it
            // exists. getIsSoldOut() == 1 shows it, and any other value hides it.
            if (soldOut != null) {
                soldOut.setVisibility(product.getIsSoldOut() == 1 ? View.VISIBLE : View.GONE);
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loop variable is final, so each listener keeps its own product and opens
                    // the product that was clicked. The product id is passed as a string item uid.
                    toUri(product.getTargetUrl(), new PageExtras().setItemUid(String.valueOf(product.getProductId()))
                            .setImage(product.getImageUrl()).setTitle(product.getText()));
                }
            });
            // The fixed width overrides whatever width the inflated layout declares, and the
            // height wraps the cell's content.
            row.addView(cell, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected Class<ProductValueLbItem> getTypeClass() {
        return ProductValueLbItem.class;
    }
}
