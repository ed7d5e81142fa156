/*
 * Lists the products of one brand in a RecyclerView, reading them by position from the brand's
 * product array. Each row shows a title with an optional highlighted pick label, the price, the
 * image, the sold-out state and any marketing text or tag. The price area depends on the current
 * global user: earnings are shown when getIsSaler returns 1, and a struck-through market price
 * otherwise. The holder stores its bound position so its click handler can look up the same
 * product and open the detail screen for it, passing the brand id along.
 */
package com.belmemex.eshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.brand.MKBrand;
import com.brilelia.lib.business.brand.MKBrandAdv;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.custom.BackgroundColorResizeSpan;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

public class HorizontalListViewAdapter extends RecyclerView.Adapter<HorizontalListViewAdapter.ViewHolder> {

    private MKBrand mkBrand;
    private Context context;


    /**
     * The context must be an Activity, because the row click casts it to one to start the detail
     * screen.
     */
    public HorizontalListViewAdapter(MKBrand mkBrand, Context context) {
        this.mkBrand = mkBrand;
        this.context = context;
    }

    @Override
    public HorizontalListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_goods_list,null);
        return new HorizontalListViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HorizontalListViewAdapter.ViewHolder holder, int position) {
        // Saved for onClick, which reads the product array again at this index.
        holder.position = position;
        MKBrandAdv adv = mkBrand.getProductList()[position];
        if (!TextUtils.isEmpty(adv.getPickName())) {
            // The label is padded with one space before it and two after it, and the span covers
            // the leading space, the label and one trailing space. For example, a label "New"
            // gives " New  name" with the span running from 0 to 5, which leaves the second space
            // as a gap before the name.
            SpannableString ss = new SpannableString(" " + adv.getPickName() + "  " + adv.getGoodsInfoName());
            ss.setSpan(new BackgroundColorResizeSpan(context.getResources().getColor(R.color.theme_gold), context.getResources().getColor(R.color.white), AndroidUtil.spToPx(9, context)), 0, adv.getPickName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_title.setText(ss);
        } else {
            holder.tv_title.setText(adv.getGoodsInfoName());
        }
        holder.tv_price.setText(adv.getPreferPrice());

        // When getIsSaler returns 1, the earnings amount replaces the original price; in every
        // other case the earnings views are hidden and the market price is shown.
        if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
            holder.origin_price.setVisibility(View.GONE);
            holder.tvEarn.setVisibility(View.VISIBLE);
            holder.tvEarnMoney.setText(NumberUtil.getFormatPrice(adv.getDrawSalary()));
            holder.tvEarnMoney.setVisibility(View.VISIBLE);
        }else {
            holder.tvEarn.setVisibility(View.GONE);
            holder.tvEarnMoney.setVisibility(View.GONE);
            // The prices are compared as raw strings, so "10" and "10.00" count as different and
            // the struck-through price stays visible.
            if (TextUtils.equals(adv.getMarketPrice(),adv.getPreferPrice())) {
                holder.origin_price.setVisibility(View.GONE);
            } else {
                holder.origin_price.setVisibility(View.VISIBLE);
            }
            holder.origin_price.setText("￥" + adv.getMarketPrice());
            // Setting the flags replaces all of them, so anti-aliasing is added back along with
            // the strike-through.
            holder.origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }


        MKImage.getInstance().getImage(adv.getGoodsImage(), MKImage.ImageSize.SIZE_250, holder.iv_product);

        // Both branches set the visibility, so a recycled row does not keep a stale sold-out
        // label.
        if (adv.getIsSoldOut() == 1) {
            holder.tv_state.setVisibility(View.VISIBLE);
        } else {
        holder.tv_state.setVisibility(View.GONE);
        }

        //营销标语
        if (!TextUtils.isEmpty(adv.getMarketingShortDesc())) {
            holder.short_desc.setVisibility(View.VISIBLE);
            holder.short_desc.setText(adv.getMarketingShortDesc());
        } else {
            holder.short_desc.setVisibility(View.GONE);
        }
        //营销图标
        if (!TextUtils.isEmpty(adv.getMarketingTagImg())) {
            holder.tag_img.setVisibility(View.VISIBLE);
            MKImage.getInstance().getImage(adv.getMarketingTagImg(), null, holder.tag_img);
        } else {
            holder.tag_img.setVisibility(View.GONE);
        }

        if (adv.getIsSoldOut() == 1) {
            holder.tv_state.setVisibility(View.VISIBLE);
        } else {
            holder.tv_state.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A missing brand or a missing product array gives zero rows.
        return mkBrand != null && mkBrand.getProductList() != null ? mkBrand.getProductList().length : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.iv_product)
        ImageView iv_product;
        @BindView(R.id.origin_price)
        public TextView origin_price;
        @BindView(R.id.tv_state)
        public TextView tv_state;
        @BindView(R.id.short_desc)
        public TextView short_desc;
        @BindView(R.id.tag_img)
        public ImageView tag_img;

        @BindView(R.id.tv_earn)
        TextView tvEarn;
        @BindView(R.id.tv_earn_money)
        TextView tvEarnMoney;

        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_title, R.id.iv_product})
        public void onClick(View v) {
            // Uses the position saved at bind time, so the click opens the product this row last
            // displayed.
            MKBrandAdv item = mkBrand.getProductList()[position];
            DetailActivity.start((Activity) context, new PageExtras().setItemUid(item.getGoodsInfoId())
                    .setTitle(item.getGoodsInfoName()).setImage(item.getGoodsImage()).setPageType(String.valueOf(2)).setPageId(mkBrand.getBrandId()));
        }
    }
}
