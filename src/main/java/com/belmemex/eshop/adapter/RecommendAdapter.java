/*
 * Shows a list of related items as product cards and, from the holder's onClick, opens the tapped
 * item's detail page. Each bind picks one of two price layouts from the global user's saler flag
 * and fills in the price, name and image. The sold-out label, short description and tag image
 * appear only when the entry has them. The list is held by reference, and update swaps it and
 * redraws every row.
 */
package com.belmemex.eshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.item.get.MKRelationItemList;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference and never copied; it must be non-null, since getItemCount reads its size.
     */
    private List<MKRelationItemList> relation_item_list;

    public RecommendAdapter(Context context, List<MKRelationItemList> relationItemLists) {
        this.context = context;
        this.relation_item_list = relationItemLists;
    }

    /**
     * Replaces the list and redraws all rows, because there is no per-row diff.
     */
    public void update(List<MKRelationItemList> new_relation_item_list) {
        relation_item_list = new_relation_item_list;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand_goods_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.position = position;
        MKRelationItemList entity = relation_item_list.get(position);

        // A saler (flag 1) sees the earning from getDrawSalary instead of the original price,
        // while others see the original price only when it differs from the sale price. Both
        // branches set every one of these views' visibility, so a recycled holder does not keep
        // the other layout.
        if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
            holder.origin_price.setVisibility(View.GONE);
            holder.tvEarnMoney.setText(NumberUtil.getFormatPrice(entity.getDrawSalary()));
            holder.tvEarn.setVisibility(View.VISIBLE);
            holder.tvEarnMoney.setVisibility(View.VISIBLE);
        } else {
            holder.tvEarn.setVisibility(View.GONE);
            holder.tvEarnMoney.setVisibility(View.GONE);
            // the original price is only shown when it differs from the sale price
            if (entity.getWireless_price() == entity.getMarket_price()) {
                holder.origin_price.setVisibility(View.GONE);
            } else {
                holder.origin_price.setVisibility(View.VISIBLE);
            }

            holder.origin_price.setText("￥" + NumberUtil.getFormatPrice(entity.getMarket_price()));
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, and is
            // applied even while the view is hidden.
            holder.origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        holder.tv_price.setText(NumberUtil.getFormatPrice(entity.getWireless_price()));
        holder.tv_title.setText(entity.getItem_name());
        // No image request is made when the icon URL is empty.
        if (!TextUtils.isEmpty(entity.getIcon_url()))
            MKImage.getInstance().getImage(entity.getIcon_url(), MKImage.ImageSize.SIZE_250, holder.iv_product);
        // The sold-out label shows only for the value 1.
        if (entity.getIsSoldOut() == 1)
            holder.tv_state.setVisibility(View.VISIBLE);
        else
            holder.tv_state.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(entity.getMarketingShortDesc())) {
            holder.short_desc.setVisibility(View.VISIBLE);
            holder.short_desc.setText(entity.getMarketingShortDesc());
        } else holder.short_desc.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(entity.getMarketingTagImg())) {
            holder.tag_img.setVisibility(View.VISIBLE);
            // null is passed as the size for the tag image, unlike the SIZE_250 used for the
            // product image.
            MKImage.getInstance().getImage(entity.getMarketingTagImg(), null, holder.tag_img);
        } else holder.tag_img.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return relation_item_list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @ViewInject(value = R.id.iv_product, click = true)
        public ImageView iv_product;
        @ViewInject(value = R.id.origin_price)
        public TextView origin_price;
        /**
         * Index of the last bind, used by onClick to find its entry.
         */
        int position;
        @ViewInject(value = R.id.short_desc)
        public TextView short_desc;
        @ViewInject(value = R.id.tag_img)
        public ImageView tag_img;

        @ViewInject(R.id.tv_earn)
        TextView tvEarn;
        @ViewInject(R.id.tv_earn_money)
        TextView tvEarnMoney;
        @ViewInject(R.id.tv_price)
        public TextView tv_price;
        @ViewInject(R.id.tv_state)
        public TextView tv_state;
        @ViewInject(value = R.id.tv_title, click = true)
        public TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are filled from the @ViewInject annotations; iv_product and tv_title are the
            // two marked click = true.
            InjectUtils.injectViews(this, itemView);
        }

        @Override
        public void onClick(View v) {
            // Reads the entry at the bound index from the current list, so after update it opens
            // whatever now sits there. The context must be an Activity for the cast below, and the
            // item uid is passed as both item uid and page id, with page type 0.
            MKRelationItemList entity = relation_item_list.get(position);
            DetailActivity.start((Activity) context, new PageExtras()
                    .setItemUid(entity.getItem_uid())
                    .setTitle(entity.getItem_name())
                    .setImage(entity.getIcon_url())
                    .setPageType(String.valueOf(0))
                    .setPageId(entity.getItem_uid()));
        }
    }
}
