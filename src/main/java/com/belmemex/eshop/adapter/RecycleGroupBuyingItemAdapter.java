/*
 * Lists group-buying offers in a RecyclerView, with a blank 12dp spacer as the first row and one
 * MKSpellGroupItem row after it for each item. Position 0 maps to view type 1 (the spacer) and
 * every other position to type 2. onBindViewHolder shifts positions down by one, so list item i
 * appears at adapter position i + 1. Each item row fills its views in onBind and shows earnings
 * only to users whose isSaler flag is 1. A tap on the image, title, either price or the button
 * opens DetailActivity for that goods item, which needs the context to be an Activity.
 */
package com.belmemex.eshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.marketing.groupBuying.MKSpellGroupItem;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class RecycleGroupBuyingItemAdapter extends RecyclerView.Adapter<BaseHolder> {

    private Context context;
    /**
     * Stored by reference, so changes to the caller's list appear here after the caller notifies
     * the adapter.
     */
    private List<MKSpellGroupItem> mList;
    private LayoutInflater layoutInflater;

    public RecycleGroupBuyingItemAdapter(Context context, List<MKSpellGroupItem> data) {
        this.context = context;
        this.mList = data;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        if (viewType == 1) {//顶部12dp间隔
            View v = new View(context);
            // The spacer is full width and 12dp tall, converted to pixels for the current density.
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtil.dpToPx(12, context)));
            holder = new BaseHolder(v);

        } else {//活动列表
            holder = new ViewHolder(layoutInflater.inflate(R.layout.item_group_buying, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Position 0 is the spacer and has nothing to bind; position 3, for example, binds
        // mList.get(2).
        if (position > 0) {
            holder.setData(mList.get(position - 1));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the spacer; an empty list gives just the
        // spacer row.
        return mList != null ? mList.size() + 1 : 0;
    }

    class ViewHolder extends BaseHolder<MKSpellGroupItem> {

        @BindView(R.id.iv_item)
        ImageView iv_item;
        @BindView(R.id.iv_tag)
        ImageView iv_tag;
        @BindView(R.id.tv_total_number)
        TextView tv_total_number;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_price_origin)
        TextView tv_price_origin;
        @BindView(R.id.tv_team_number)
        TextView tv_team_number;
        @BindView(R.id.tv_btn_right)
        TextView tv_btn_right;
        @BindView(R.id.tv_earn)
        TextView tvEarn;
        @BindView(R.id.tv_earn_money)
        TextView tvEarnMoney;

        /**
         * Holds the item most recently bound to this recycled holder, so onClick opens the item
         * currently shown.
         */
        MKSpellGroupItem data;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(MKSpellGroupItem data) {
            super.onBind(data);
            this.data = data;
            // Both branches set visibility, so a recycled row that showed a tag image hides it for
            // an item without one.
            if (!StringUtil.isBlank(data.getMarketingTagImage())) {
                iv_tag.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(data.getMarketingTagImage(), iv_tag);
            } else {
                iv_tag.setVisibility(View.GONE);
            }
            MKImage.getInstance().getImage(data.getGoodsInfoImage(), iv_item);
            tv_total_number.setText("已售" + data.getSaleNumber() + "件");
            tv_title.setText(data.getGoodsName());
            tv_price.setText("￥" + NumberUtil.getFormatPrice(data.getTeamBuyPrice()));
            tv_price_origin.setText("单买价￥" + NumberUtil.getFormatPrice(data.getPreferPrice()));
            // Replaces the text paint's flags with strike-through plus anti-aliasing, crossing out
            // the single-purchase price.
            tv_price_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The earnings label and amount show only when the user's isSaler equals 1; any other
            // value hides both.
            if(BrileliaLib.getInstance().getGlobalUser().getIsSaler()==1){
                tvEarn.setVisibility(View.VISIBLE);
                tvEarnMoney.setVisibility(View.VISIBLE);
                tvEarnMoney.setText(NumberUtil.getFormatPrice(data.getDrawSalary()));
            }else {
                tvEarn.setVisibility(View.GONE);
                tvEarnMoney.setVisibility(View.GONE);
            }

            tv_team_number.setText(data.getTeamNumber() + "人团");
            // An isSoldOut value of 1 shows the sold-out label; any other value shows the
            // start-a-team label.
            if (data.getIsSoldOut() == 1) {
                tv_btn_right.setText("抢光了");
            } else {
                tv_btn_right.setText("去开团 >");
            }
        }

        /**
         * These five ids match the listeners the view binding attaches, and all of them call this
         * one method.
         */
        @OnClick({R.id.iv_item, R.id.tv_title, R.id.tv_btn_right,R.id.tv_price_origin,R.id.tv_price})
        public void onClick() {
            // Casting the stored context requires the adapter to be built with an Activity; the
            // goods id becomes a string by concatenation, with a fixed page type of 16 and page id
            // teamBuy.
            DetailActivity.start((Activity) context, new PageExtras()
                    .setTitle(data.getGoodsName()).setImage(data.getGoodsInfoImage())
                    .setItemUid(data.getGoodsInfoId()+"")
                    .setPageType(String.valueOf(16))
                    .setPageId("teamBuy"));
        }
    }
}
