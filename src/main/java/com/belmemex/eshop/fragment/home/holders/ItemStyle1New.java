/*
 * Binds a product row for the "product" style with type "0". A tap anywhere opens the product
 * page. setData fills image, badge title, subtitle, current price and short description from the
 * parsed ProductValue1. Sellers see an earning amount in place of the original price. Others see
 * the market price, struck through when its string differs and hidden when it is not above the
 * current price.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.BackgroundColorResizeSpan;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.Product;
import com.belmemex.eshop.fragment.home.model.ProductValue1;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import org.json.JSONObject;

@HomeDef(layoutId = R.layout.listitem_itemstyle1_new, styleDef = @StyleDef(style = "product", styleType = "0"))
public class ItemStyle1New extends HomeHolder<ProductValue1> {

    @BindView(R.id.iv_goods)
    ImageView    iv_goods;
    @BindView(R.id.tv_title)
    TextView     tv_title;
    @BindView(R.id.tv_title_subtitle)
    TextView     tv_title_subtitle;
    @BindView(R.id.tv_current_price)
    TextView     tv_current_price;
    @BindView(R.id.tv_origin_price)
    TextView     tv_origin_price;
    @BindView(R.id.short_desc)
    TextView     short_desc;
    @BindView(R.id.tv_earn)
    TextView     tvEarn;
    @BindView(R.id.tv_earn_money)
    TextView     tvEarnMoney;

    @Override
    protected void initListener() {
        // Reads data at tap time; the product page receives the id, image URL and title as
        // PageExtras.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //商品
                if (data == null || data.getValue() == null) {
                    return;
                }
                Product product = data.getValue().getProduct();
                if (product != null) {
                    toUri(product.getTargetUrl(), new PageExtras()
                            .setItemUid(String.valueOf(product.getProductId()))
                            .setImage(product.getImageUrl()).setTitle(product.getText()));
                }
            }
        });
    }

    @Override
    protected Class<ProductValue1> getTypeClass() {
        return ProductValue1.class;
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);

        if (data == null || data.getValue() == null) {
            return;
        }
        Product product = data.getValue().getProduct();

        if (product != null) {
            MKImage.getInstance().getImage(product.getImageUrl(), null, iv_goods);
            //标题
            if (!TextUtils.isEmpty(product.getPickName())) {
                // As in the type "1" row, the span runs from 0 to the pick name length plus 2,
                // covering the leading space, the name and one trailing space.
                SpannableString spannableString = new SpannableString(" " + product.getPickName() + "  " + product.getText());
                BackgroundColorResizeSpan backgroundColorResizeSpan = new BackgroundColorResizeSpan(mContext.getResources().getColor(R.color.theme_gold), mContext.getResources().getColor(R.color.white), AndroidUtil.spToPx(11, mContext));
                spannableString.setSpan(backgroundColorResizeSpan, 0, product.getPickName().length() + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_title.setText(spannableString);
            } else {
                tv_title.setText(product.getText());
            }
            tv_title_subtitle.setText(product.getSubtitle());
            tv_current_price.setText(NumberUtil.getFormatPrice(product.getWirelessPrice()));

            // The branch depends only on the global user's seller flag, not on the product mode.
            if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
                //赚宝贝
                tvEarn.setVisibility(View.VISIBLE);
                tvEarnMoney.setVisibility(View.VISIBLE);
                // GONE frees the original-price slot for the earning views.
                tv_origin_price.setVisibility(View.GONE);
                tvEarnMoney.setText(NumberUtil.getFormatPrice(product.getDrawSalary()));
            } else {
                tvEarn.setVisibility(View.GONE);
                tvEarnMoney.setVisibility(View.GONE);
                // The text is set here, but visibility is decided only by the price check below;
                // if parsing throws, the view keeps the visibility it had before.
                tv_origin_price.setText("￥" + NumberUtil.getFormatPrice(product.getMarketPrice()));

                // String inequality alone triggers strikethrough; setFlags replaces the paint's
                // flag set with anti-aliasing plus strikethrough.
                if (!TextUtils.equals(product.getWirelessPrice(), product.getMarketPrice())) {
                    tv_origin_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                //防止市场价低于等于无线价的数据。
                try {
                    // When the parsed wireless price is at least the market price, the original
                    // price turns INVISIBLE, which keeps its space; otherwise it is shown.
                    if (NumberUtil.strToLong(product.getWirelessPrice()) >=
                            NumberUtil.strToLong(product.getMarketPrice())) {
                        tv_origin_price.setVisibility(View.INVISIBLE);
                    } else {
                        tv_origin_price.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
            // Null or empty descriptions hide the line entirely.
            if (TextUtils.isEmpty(product.getShortDesc())) {
                short_desc.setVisibility(View.GONE);
            } else {
                short_desc.setVisibility(View.VISIBLE);
                short_desc.setText(product.getShortDesc());
            }
        }
    }
}
