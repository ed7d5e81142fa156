/*
 * Supplies a product grid with rows built from a list of MKItem. Each new row is inflated once,
 * bound to a ViewHolder and tagged with it. getView then rewrites every label, price and
 * visibility from the current item, because recycled rows still show the previous item's state.
 * The pricing block depends on whether the global user is a seller. The add-to-cart button is
 * shown only when the context is a GoodsListActivity whose skuNeedFlag is 1. Its click sends the
 * row position back to that activity.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.custom.BackgroundColorResizeSpan;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class GridItemAdapter extends BaseAdapter {
    private Context context;
    private List<MKItem> list;

    public GridItemAdapter(Context context, List<MKItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final MKItem item = list.get(i);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_goods_grid, null);
            ButterKnife.bind(holder, view);
            // Storing the holder as the tag lets recycled views skip both inflation and binding.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Must be refreshed on every call: onClick reads it, and a recycled holder would otherwise
        // report the row it showed before.
        holder.position = i;
        // jsoup's isBlank counts null, empty and whitespace-only strings as blank, so none of
        // these shows the activity label.
        if (StringUtil.isBlank(item.getMarketingShortDesc())) {
            holder.activityName.setVisibility(View.GONE);
        } else {
            holder.activityName.setVisibility(View.VISIBLE);
            // Smooths the label background when it is scaled to the text size.
            holder.activityName.getBackground().setFilterBitmap(true);
            String des = item.getMarketingShortDesc();
            holder.activityName.setText(des);
        }

        //以下两个标签，根据item的storyType和saleType设置样式
        //门店送标签
        if ("1".equals(item.getStoreType())) {
            holder.tv_store.setVisibility(View.VISIBLE);
            holder.tv_store.setBackgroundColor(context.getResources().getColor(R.color.themeColor));
            holder.tv_store.setText("门店闪送");
        } else if ("0".equals(item.getSaleType()) && !StringUtil.isBlank(item.getSaleMode())) {
            holder.tv_store.setVisibility(View.VISIBLE);
            holder.tv_store.setBackgroundColor(context.getResources().getColor(R.color.coutry_name));
            holder.tv_store.setText(item.getSaleMode());
        } else {
            holder.tv_store.setVisibility(View.GONE);
        }

        //标签图片
        if (!TextUtils.isEmpty(item.getTagImg())) {
            // Goes through the view's tag, which is the same holder as holder here.
            MKImage.getInstance().getImage(item.getTagImg(), null, ((ViewHolder) view.getTag()).tag_img);
            holder.tag_img.setVisibility(View.VISIBLE);
        } else {
            holder.tag_img.setVisibility(View.GONE);
        }

        //图片
        holder.image.setImageResource(R.drawable.loading_default_img);
        if (!TextUtils.isEmpty(item.getIcon_url()))
            MKImage.getInstance().getImage(item.getIcon_url(), MKImage.ImageSize.SIZE_560, holder.image);

        //标题
        if (!TextUtils.isEmpty(item.getPickName())) {
            // With pickName "AB" and name "Tea" the text is " AB  Tea". The span runs from 0 to
            // 2+2 = 4, which covers the leading space, "AB" and the first of the two spaces.
            SpannableString spannableString = new SpannableString(" " + item.getPickName() + "  " + item.getItem_name());
            spannableString.setSpan(new BackgroundColorResizeSpan(
                    context.getResources().getColor(R.color.theme_gold), context.getResources().getColor(R.color.white),
                    AndroidUtil.spToPx(11, this.context)), 0, item.getPickName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(spannableString);
        }else {
            holder.title.setText(item.getItem_name());
        }

        //价格
        holder.currentPrice.setText(NumberUtil.getFormatPrice(item.getWireless_price()));
        // Sellers see their earnings in place of the crossed-out and per-piece prices.
        if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
            holder.originPrice.setVisibility(View.GONE);
            holder.kit_price.setVisibility(View.GONE);
            holder.tvEarnMoney.setText(NumberUtil.getFormatPrice(item.getDrawSalary()));

            holder.tvEarn.setVisibility(View.VISIBLE);
            holder.tvEarnMoney.setVisibility(View.VISIBLE);
        } else {
            holder.tvEarn.setVisibility(View.GONE);
            holder.tvEarnMoney.setVisibility(View.GONE);
            // A kit price takes the place of the original price. The two are never shown together.
            if (!TextUtils.isEmpty(item.getKitPrice())) {
                holder.kit_price.setVisibility(View.VISIBLE);
                holder.originPrice.setVisibility(View.GONE);
                holder.kit_price.setText("丨 单件￥" + NumberUtil.getFormatPrice(item.getKitPrice()));
            } else {
                holder.kit_price.setVisibility(View.GONE);
                // The original price appears only when it is higher. For example, wireless 80 and
                // market 100 shows a struck-through ￥100, while 100 against 100 hides it.
                if (item.getWireless_price() >= item.getMarket_price() )
                    holder.originPrice.setVisibility(View.GONE);
                else {
                    holder.originPrice.setVisibility(View.VISIBLE);
                    holder.originPrice.setText("￥" + NumberUtil.getFormatPrice(item.getMarket_price()));
                    // setFlags replaces the paint's flags rather than adding to them, so only
                    // strike-through and anti-aliasing stay set.
                    holder.originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            }
        }

        if (item.getIsSoldOut() == 1)
            holder.tv_state.setVisibility(View.VISIBLE);
        else
            holder.tv_state.setVisibility(View.GONE);


        //-----------------------加入购物车按钮-------------------------
        if ((context instanceof GoodsListActivity) && ((GoodsListActivity)context).skuNeedFlag == 1)
            holder.add_shop_cart.setVisibility(View.VISIBLE);
        else
            holder.add_shop_cart.setVisibility(View.GONE);

        //----------------商品规格展示------------------------------
        if (item.getSpecStr() != null && item.getSpecStr().size() > 0) {
            // Joins the specs with " | " between them but not after the last, so ["Red","XL"]
            // becomes "Red | XL".
            String sku_desc = "";
            for (int k = 0; k < item.getSpecStr().size(); k++) {
                sku_desc = sku_desc + item.getSpecStr().get(k);
                if (k < item.getSpecStr().size() - 1)
                    sku_desc = sku_desc + " | ";
            }
            holder.tv_sku_desc.setVisibility(View.VISIBLE);
            holder.tv_sku_desc.setText(sku_desc);
        } else {
            holder.tv_sku_desc.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * A non-static inner class, so onClick can reach the adapter's context.
     */
    class ViewHolder {
        public ViewHolder() {

        }

        /**
         * Not a bound view. getView assigns it on each call.
         */
        int position;
        @BindView(R.id.image)
        public ImageView image;

        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.current_price)
        public TextView currentPrice;

        @BindView(R.id.origin_price)
        public TextView originPrice;

        @BindView(R.id.kit_price)
        public TextView kit_price;

        @BindView(R.id.activityName)
        public TextView activityName;

        @BindView(R.id.tv_store)
        public TextView tv_store;

        @BindView(R.id.tv_state)
        public TextView tv_state;

        @BindView(R.id.tag_img)
        public ImageView tag_img;

        @BindView(R.id.add_shop_cart)
        public TextView add_shop_cart;

        /**
         * Casts context without a check. It relies on the button being visible only when context
         * is a GoodsListActivity. It passes 0 and this row's position.
         */
        @OnClick(R.id.add_shop_cart)
        public void onClick(){
            ((GoodsListActivity)context).showSkuFragment(0, position);
        }

        @BindView(R.id.tv_sku_desc)
        public TextView tv_sku_desc;

        /**
         * Package-private rather than public. The binding class sets them from the same package.
         */
        @BindView(R.id.tv_earn)
        TextView tvEarn;
        @BindView(R.id.tv_earn_money)
        TextView tvEarnMoney;
    }
}
