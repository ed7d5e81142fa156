/*
 * Lists related goods in a RecyclerView of MKItem rows. Each row shows an image, a corner mark, a
 * name, the current price, a struck-through original price, a sold-out label and the first
 * marketing rule. updateData swaps the item array and the content id together and redraws every
 * row. Tapping a row opens DetailActivity for that item with page type 37 and the adapter's
 * content id as the page id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.trade.cart.MKCartMarketings;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.L;
import com.belmemex.eshop.utils.NumberUtil;

public class RelateGoodsAdapter extends RecyclerView.Adapter<RelateGoodsAdapter.RelateHolder> {
    /**
     * May be null, which getItemCount treats as no rows.
     */
    private MKItem[] mGoods;
    /**
     * Sent as the page id when a row is tapped. It is read at tap time, so a later updateData also
     * changes it for rows that are already bound.
     */
    private String contentId;

    public RelateGoodsAdapter(MKItem[] mkItems, String contentId) {
        mGoods = mkItems;
        this.contentId = contentId;
    }

    /**
     * Replaces both values and redraws all rows. The array is kept by reference, not copied.
     */
    public void updateData(MKItem[] mkItems, String contentId) {
        mGoods = mkItems;
        this.contentId = contentId;
        notifyDataSetChanged();
    }

    @Override
    public RelateGoodsAdapter.RelateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relate_goods, parent, false);
        return new RelateHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RelateGoodsAdapter.RelateHolder holder, int position) {
        // Indexes the array directly, so position must lie within the current array.
        holder.setData(mGoods[position]);
    }

    @Override
    public int getItemCount() {
        return mGoods == null ? 0 :mGoods.length;
    }

    class RelateHolder extends BaseHolder<MKItem> {
        @BindView(R.id.image)
        ImageView mImageView;

        @BindView(R.id.name)
        TextView mNameView;

        @BindView(R.id.price)
        TextView mPriceView;

        @BindView(R.id.price_origin)
        TextView mOriginPriceView;
        @BindView(R.id.tv_snatch)
        TextView tv_snatch;
        @BindView(R.id.tv_snatch_desc)
        TextView tv_snatch_desc;

        @BindView(R.id.conner_mark)
        ImageView mConnerMarkView;

        @BindView(R.id.snatch_layout_desc)
        LinearLayout snatch_layout_desc;

        @BindView(R.id.tv_state)
        TextView tvState;

        public RelateHolder(View itemView, Context context) {
            super(itemView, context);

            // The strike-through flag is set once per holder and stays for every item that the
            // holder later shows.
            mOriginPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置为删除线;
        }

        @Override
        public void onBind(final MKItem mkitem) {
            final long origin_price = mkitem.getMarket_price();
            final long price = mkitem.getWireless_price();

            //是否售罄
            if (1 == mkitem.getIsSoldOut()) {
                // Only an isSoldOut value of 1 shows the sold-out label.
                tvState.setVisibility(View.VISIBLE);
            } else {
                tvState.setVisibility(View.GONE);
            }

            // The original price is shown only when it is higher than the current price, for
            // example 1990 against 1590. INVISIBLE keeps the view's space in the layout.
            if (origin_price <= price) { // 原价格不显示的情况
                mOriginPriceView.setVisibility(View.INVISIBLE);
            } else {
                mOriginPriceView.setVisibility(View.VISIBLE);
                mOriginPriceView.setText("￥" + NumberUtil.getFormatPrice(origin_price));
            }

            // Placeholders are set first, so a recycled row shows the default image instead of the
            // previous item's image when the new URLs are empty.
            mImageView.setImageResource(R.drawable.loading_default_img);
            mConnerMarkView.setImageResource(R.drawable.transparent);

            if (!TextUtils.isEmpty(mkitem.getIcon_url())){
                MKImage.getInstance().getImage(mkitem.getIcon_url(), null, mImageView);
            }

            if (!TextUtils.isEmpty(mkitem.getTagImg())){
                MKImage.getInstance().getImage(mkitem.getTagImg(), null, mConnerMarkView);
            }

            // The corner icon URL loads into the corner mark view, and being requested last it can
            // take the place of the tagImg image.
            if (!TextUtils.isEmpty(mkitem.getCorner_icon_url())) {
                MKImage.getInstance().getImage(mkitem.getCorner_icon_url(), MKImage.ImageSize.SIZE_250, mConnerMarkView);
            }

            mNameView.setText(mkitem.getItem_name());

            // Unlike the original price, the current price is set without the yuan sign.
            mPriceView.setText(NumberUtil.getFormatPrice(mkitem.getWireless_price()));
            // Only the first marketing entry is shown. A null or empty list, or a null first
            // entry, hides the marketing layout.
            if ( mkitem.getMarketing_list() != null && !mkitem.getMarketing_list().isEmpty() && mkitem.getMarketing_list().get(0) != null ) {
                // codexType must be a numeric string; for null or other text the row hides the
                // marketing layout.
                String text_codex;
                try {
                    text_codex = MKCartMarketings.getCodexName(Integer.parseInt(mkitem.getMarketing_list().get(0).getCodexType()));
                } catch (NumberFormatException ex) {
                    text_codex = null;
                }
                if (TextUtils.isEmpty(text_codex)) {
                    snatch_layout_desc.setVisibility(View.GONE);
                } else {
                    try {
                        // Any exception while filling these texts is logged and hides the layout
                        // instead of failing the bind.
                        snatch_layout_desc.setVisibility(View.VISIBLE);
                        tv_snatch.setText(text_codex);
                        tv_snatch_desc.setText(mkitem.getMarketing_list().get(0).getCodexName());
                    } catch (Exception ex) {
                        L.e("商品信息出错", ex.toString());
                        snatch_layout_desc.setVisibility(View.GONE);
                    }
                }
            } else {
                snatch_layout_desc.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Page type 37 is passed as a string, and the content id is the adapter's
                    // value at the moment of the tap.
                    PageExtras extras = new PageExtras().setItemUid(mkitem.getItem_uid()).setTitle(mkitem.getItem_name()).setImage(mkitem.getIcon_url()).setPageType(String.valueOf(37)).setPageId(contentId);
                    DetailActivity.start((Activity) mContext, extras);
                }
            });
        }
    }
}
