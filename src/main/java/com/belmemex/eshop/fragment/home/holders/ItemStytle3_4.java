/*
 * Shows the products of home-page product styles 3 and 4 as one row in a grid, with one column per
 * product, and opens a product's target page when its cell is tapped. initListener creates the
 * adapter and the click listener. setData then reads the holder's data, which it expects
 * super.setData to have filled, and refreshes the adapter. The adapter and the click listener both
 * index the same product list, so a grid position is also a list position. The four-product case
 * gets its own cell layout and view type, and any other count uses the three-product layout.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.BackgroundColorResizeSpan;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ProductLb;
import com.belmemex.eshop.fragment.home.model.ProductValueLbItem;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import org.json.JSONObject;

@HomeDef(layoutId = R.layout.brand_goods_list_3_4, styleDef = {@StyleDef(style = "product", styleType = "3"),
        @StyleDef(style = "product", styleType = "4") })
public class ItemStytle3_4 extends HomeHolder<ProductValueLbItem> {

    // The column count is set to the product count in setData, so every product sits in a single
    // row.
    @BindView(R.id.gridView)
    GridView gridView;

    // Created in initListener, and setData calls notifyDataSetChanged on it, so initListener has
    // to run before setData.
    MyAdapter adapter;

    @Override
    protected void initListener() {
        adapter = new MyAdapter();
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each level is checked, so a tap before the data or its product list exists does
                // nothing.
                if (data != null && data.getValue() != null && data.getValue().getProductList() != null) {
                    ProductLb productLb = data.getValue().getProductList().get(position);
                    if (productLb != null) {
                        // Opens the product's target URL and passes its id as a string, its image
                        // and its title in PageExtras.
                        toUri(productLb.getTargetUrl(), new PageExtras().setItemUid(String
                                .valueOf(productLb.getProductId())).setImage(productLb.getImageUrl()).setTitle(productLb
                                .getText()));
                    }
                }
            }
        });

    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);
        // One column per product: 3 products give 3 columns and 4 give 4.
        gridView.setNumColumns(data.getValue().getProductList().size());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Class<ProductValueLbItem> getTypeClass() {
        return ProductValueLbItem.class;
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 until data is set, so the grid stays empty before the first setData.
            return data == null ? 0 : data.getValue().getProductList().size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; the click listener and getView read the
            // product list directly by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two types, one for each cell layout, so a recycled view is never reused with the
            // wrong layout.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on list size: 4 products give type 1 (the four-product layout)
            // and any other count gives type 0, so every cell in one row has the same type.
            return data.getValue().getProductList().size() == 4 ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // The layout is chosen only when a cell is first inflated; the item view type
                // keeps recycled views matched to the current list size.
                if (data.getValue().getProductList().size() == 4) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_brand_goods_list_4, null);
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_brand_goods_list_3, null);
                }
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ProductLb productLb = data.getValue().getProductList().get(position);

            // Sellers (getIsSaler() == 1) see the earnings amount from getDrawSalary instead of
            // the struck-through original price.
            if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {  //开店
                holder.tvEarn.setVisibility(View.VISIBLE);
                holder.tvEarnMoney.setVisibility(View.VISIBLE);
                holder.origin_price.setVisibility(View.GONE);
                holder.tvEarnMoney.setText(NumberUtil.getFormatPrice(productLb.getDrawSalary()));

            } else { //没有开店
                holder.tvEarn.setVisibility(View.GONE);
                holder.tvEarnMoney.setVisibility(View.GONE);
                // Equal prices hide the original price. Different prices show it only when the
                // count isn't 4. With 4 products its visibility is left as the layout or a
                // recycled cell set it.
                if (productLb.getWirelessPrice().equals(productLb.getMarketPrice())){ //判断打不打价格的逻辑

                    holder.origin_price.setVisibility(View.GONE);
                } else if (data.getValue().getProductList().size() != 4) {
                    holder.origin_price.setVisibility(View.VISIBLE);

                }
                // Text and strike-through are applied even while hidden; setFlags replaces the
                // paint's flags with strike-through plus anti-alias.
                holder.origin_price.setText("￥" + NumberUtil.getFormatPrice(productLb.getMarketPrice()));
                holder.origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            holder.tv_price.setText(NumberUtil.getFormatPrice(productLb.getWirelessPrice()));

            if (!TextUtils.isEmpty(productLb.getPickName())) {
                // Example: pick name "New" and text "Shoes" give " New  Shoes"; the span runs from
                // 0 to 3 + 2 = 5 and covers " New ", and the second space stays outside it before
                // the title.
                SpannableString commentStr = new SpannableString(" " + productLb.getPickName() + "  " + productLb
                        .getText());
                // Passes the theme gold and white colors and 9sp converted to pixels to
                // BackgroundColorResizeSpan for the pick-name part only.
                commentStr.setSpan(
                        new BackgroundColorResizeSpan(mContext.getResources().getColor(R.color.theme_gold),
                                mContext.getResources().getColor(R.color.white), AndroidUtil.spToPx(9, mContext)), 0,
                        productLb.getPickName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_title.setText(commentStr);
            } else {
                holder.tv_title.setText(productLb.getText());
            }

            // The image is requested at SIZE_250 only when the product has a URL.
            if (!TextUtils.isEmpty(productLb.getImageUrl())) {
                MKImage.getInstance().getImage(productLb.getImageUrl(), MKImage.ImageSize.SIZE_250, holder.iv_product);
            }

            // The sold-out label shows only when getIsSoldOut() is exactly 1.
            if (1 == productLb.getIsSoldOut()) {
                holder.tv_state.setVisibility(View.VISIBLE);
            } else {
                holder.tv_state.setVisibility(View.GONE);
            }
            // Short description and tag image are each hidden when empty, so a recycled cell
            // doesn't show the previous product's values.
            if (!TextUtils.isEmpty(productLb.getShortDesc())) {
                holder.short_desc.setVisibility(View.VISIBLE);
                holder.short_desc.setText(productLb.getShortDesc());
            } else {
                holder.short_desc.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(productLb.getGoodsTagImg())) {
                holder.tag_img.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(productLb.getGoodsTagImg(), MKImage.ImageSize.SIZE_250, holder.tag_img);
            } else {
                holder.tag_img.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    // Holds one cell's views, looked up once when the cell is inflated and stored as the view's
    // tag.
    private class ViewHolder {
        public TextView tv_price;
        public TextView tv_title;
        public ImageView iv_product;
        public TextView tv_state;
        public TextView origin_price;
        public ImageView tag_img;
        public TextView short_desc;
        public TextView tvEarn;
        public TextView tvEarnMoney;

        public ViewHolder(View itemView) {
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            origin_price = (TextView) itemView.findViewById(R.id.origin_price);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_product = (ImageView) itemView.findViewById(R.id.iv_product);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tag_img = (ImageView) itemView.findViewById(R.id.tag_img);
            short_desc = (TextView) itemView.findViewById(R.id.short_desc);

            // These earnings views are made visible only for sellers.
            tvEarn = (TextView) itemView.findViewById(R.id.tv_earn);
            tvEarnMoney = (TextView) itemView.findViewById(R.id.tv_earn_money);
        }
    }
}
