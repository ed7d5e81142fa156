/*
 * Fills a RecyclerView with product cards from a growing list of MKItem, optionally preceded by
 * one header view. While a header is set, every item moves down one position; getItemViewType,
 * getItemCount and getRealPosition all apply that same offset, and onAttachedToRecyclerView makes
 * the header span a full GridLayoutManager row. onBindViewHolder sets each card's badges, title,
 * prices, sold-out marker and spec line from the item and from whether the global user is a
 * seller, and a tap opens the detail page. The add-to-cart button is shown only inside a
 * GoodsListActivity whose skuNeedFlag is 1.
 */
package com.belmemex.eshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.custom.BackgroundColorResizeSpan;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class GridItemRecyclerAdapter extends RecyclerView.Adapter<GridItemRecyclerAdapter.GridItemRecyclerViewHolder> {
    /**
     * Backing items; only appended to here, never cleared or replaced.
     */
    private List<MKItem> list = new ArrayList<>();
    /**
     * TYPE_HEADER is reported only for position 0, and only while a header view is set.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private Context context;
    /**
     * When non-null, occupies adapter position 0 and shifts every list index up by one.
     */
    private View mHeaderView;
    /**
     * 来源页面类型
     */
    private int pageType = -1;

    public GridItemRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置来源页面类型
     *
     * @param pageType 来源页面类型
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Signals one inserted row at position 0, matching the extra slot getItemCount reports
        // once mHeaderView is non-null.
        notifyItemInserted(0);
    }

    public List<MKItem> getData() {
        // Returns the backing list itself, not a copy.
        return list;
    }

    public void addDatas(List<MKItem> datas) {
        list.addAll(datas);
        // A full refresh, so rows already on screen rebind along with the appended ones.
        notifyDataSetChanged();
    }

    @Override
    public GridItemRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GridItemRecyclerViewHolder holder;
        // Checking mHeaderView as well means a header type without a header view still gets a
        // normal inflated card.
        if (viewType == TYPE_HEADER && mHeaderView != null) {
            holder = new GridItemRecyclerViewHolder(mHeaderView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_grid_recycler, parent, false);
            holder = new GridItemRecyclerViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(GridItemRecyclerViewHolder holder, int position) {
        // The header view has no card fields to fill.
        if (getItemViewType(position) == TYPE_HEADER)
            return;
        // Converts the adapter position to a list index by removing the header offset; for
        // example, with a header, adapter position 3 reads list index 2.
        int nextPosition = getRealPosition(holder);

        final MKItem mkItem = list.get(nextPosition);
        // Stored so the add-to-cart click can pass on the list index of the item this row
        // currently shows.
        holder.position = nextPosition;

        //左上角活动
        if (StringUtil.isBlank(mkItem.getMarketingShortDesc())) {
            holder.activityName.setVisibility(View.GONE);
        } else {
            holder.activityName.setVisibility(View.VISIBLE);
            holder.activityName.getBackground().setFilterBitmap(true);
            String des = mkItem.getMarketingShortDesc();
            holder.activityName.setText(des);
        }

        //跨境商品和门店闪送view
        if ("1".equals(mkItem.getStoreType())) {
            holder.tv_store.setVisibility(View.VISIBLE);
            holder.tv_store.setBackgroundColor(context.getResources().getColor(R.color.themeColor));
            holder.tv_store.setText("门店闪送");
        } else if ("0".equals(mkItem.getSaleType()) && !StringUtil.isBlank(mkItem.getSaleMode())) {
            holder.tv_store.setVisibility(View.VISIBLE);
            holder.tv_store.setBackgroundColor(context.getResources().getColor(R.color.coutry_name));
            holder.tv_store.setText(mkItem.getSaleMode());
        } else {
            holder.tv_store.setVisibility(View.GONE);
        }

        //左上角特殊标签
        if (!TextUtils.isEmpty(mkItem.getTagImg())) {
            MKImage.getInstance().getImage(mkItem.getTagImg(), null, holder.tag_img);
            holder.tag_img.setVisibility(View.VISIBLE);
        } else {
            holder.tag_img.setVisibility(View.GONE);
        }

        // The placeholder is set before any load, so a recycled holder never shows the previous
        // item's picture while the new one loads, or at all when the icon URL is empty.
        holder.image.setImageResource(R.drawable.loading_default_img);
        if (!TextUtils.isEmpty(mkItem.getIcon_url())) {
            MKImage.getInstance().getImage(mkItem.getIcon_url(), MKImage.ImageSize.SIZE_560, holder.image);
        }
        if (!TextUtils.isEmpty(mkItem.getPickName())) {
            // The pick name gets one leading and two trailing spaces, and the span covers the name
            // plus two characters. For pick name "New" (length 3), the span runs 0 to 5 over " New
            // ", and the second space stays unstyled before the item name.
            SpannableString spannableString = new SpannableString(" " + mkItem.getPickName() + "  " + mkItem.getItem_name());
            spannableString.setSpan(new BackgroundColorResizeSpan(context.getResources().getColor(R.color.theme_gold), context.getResources().getColor(R.color.white), AndroidUtil.spToPx(11, context)), 0, mkItem.getPickName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(spannableString);
        } else {
            holder.title.setText(mkItem.getItem_name());
        }

        holder.currentPrice.setText(NumberUtil.getFormatPrice(mkItem.getWireless_price()));

        // Sellers see their earnings in place of the kit and original prices. Everyone else sees
        // the kit price when present; otherwise the market price is shown only if it is above the
        // current price.
        if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
            holder.originPrice.setVisibility(View.GONE);
            holder.kit_price.setVisibility(View.GONE);
            holder.tvEarnMoney.setText(NumberUtil.getFormatPrice(mkItem.getDrawSalary()));
            holder.tvEarn.setVisibility(View.VISIBLE);
            holder.tvEarnMoney.setVisibility(View.VISIBLE);
        } else {
            holder.tvEarn.setVisibility(View.GONE);
            holder.tvEarnMoney.setVisibility(View.GONE);
            //组合(套餐)价格
            if (!TextUtils.isEmpty(mkItem.getKitPrice())) {
                holder.kit_price.setVisibility(View.VISIBLE);
                holder.originPrice.setVisibility(View.GONE);
                holder.kit_price.setText("丨 单件￥" + NumberUtil.getFormatPrice(mkItem.getKitPrice()));
            } else {
                holder.kit_price.setVisibility(View.GONE);
                // For example, wireless price 80 and market price 100 show a struck-through 100; a
                // price of 100 against 100 hides it.
                if (mkItem.getWireless_price() >= mkItem.getMarket_price()) {
                    holder.originPrice.setVisibility(View.GONE);
                } else {
                    holder.originPrice.setVisibility(View.VISIBLE);
                    holder.originPrice.setText("￥" + NumberUtil.getFormatPrice(mkItem.getMarket_price()));
                    // setFlags replaces the paint's whole flag set, leaving exactly strike-through
                    // and anti-aliasing.
                    holder.originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            }
        }
        // Both branches set visibility because holders are recycled between items.
        if (mkItem.getIsSoldOut() == 1) {
            holder.tv_state.setVisibility(View.VISIBLE);
        } else {
            holder.tv_state.setVisibility(View.GONE);
        }

        //需要sku
        if (context instanceof GoodsListActivity && ((GoodsListActivity) context).skuNeedFlag == 1) {
            holder.add_shop_cart.setVisibility(View.VISIBLE);
        } else {
            holder.add_shop_cart.setVisibility(View.GONE);
        }

        //商品规格显示
        if (mkItem.getSpecStr() != null && mkItem.getSpecStr().size() > 0) {
            // Joins the spec strings with " | " between neighbours only; for example, ["Red",
            // "XL"] gives "Red | XL", and a single entry gets no separator.
            String sku_desc = "";
            for (int sDesc = 0; sDesc < mkItem.getSpecStr().size(); sDesc++) {
                sku_desc += mkItem.getSpecStr().get(sDesc);
                if (sDesc < mkItem.getSpecStr().size() - 1) {
                    sku_desc += " | ";
                }
            }
            holder.tv_sku_desc.setVisibility(View.VISIBLE);
            holder.tv_sku_desc.setText(sku_desc);
        } else {
            holder.tv_sku_desc.setVisibility(View.GONE);
        }


        // A fresh listener on every bind captures this bind's mkItem, so a recycled row opens the
        // item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageExtras pageExtras = new PageExtras().setItemUid(mkItem.getItem_uid()).setTitle(mkItem.getItem_name()).setImage(mkItem.getIcon_url());
                if (pageType != -1) {
                    pageExtras.setPageType(String.valueOf(pageType)).setPageId(mkItem.getItem_uid());
                }
                // The adapter's context must be an Activity for this cast to succeed.
                DetailActivity.start((Activity) context, pageExtras);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a normal item, including position 0.
        if (mHeaderView == null)
            return TYPE_NORMAL;
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    /**
     * A holder without an adapter position gives NO_POSITION (-1) from getAdapterPosition, and the
     * header offset then shifts that value too.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // The header adds one slot beyond the list size.
        if (mHeaderView == null) {
            return list.size();
        } else {
            return list.size() + 1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers are left unchanged.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, with span count 2 the header fills both columns and each
                    // product card takes one.
                    return (getItemViewType(position) == TYPE_HEADER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * An inner class so it can read mHeaderView and the adapter's context.
     */
    class GridItemRecyclerViewHolder extends RecyclerView.ViewHolder {
        public GridItemRecyclerViewHolder(View itemView) {
            super(itemView);
            // The header view lacks the card's child ids, so binding is skipped and its fields
            // stay null; onBindViewHolder returns before touching them.
            if (itemView == mHeaderView)
                return;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Set on each bind to the list index that the add-to-cart click passes on.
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
        //加入购物车
        @BindView(R.id.add_shop_cart)
        public TextView add_shop_cart;
        @BindView(R.id.tv_sku_desc)
        public TextView tv_sku_desc;
        @BindView(R.id.tv_earn)
        TextView tvEarn;
        @BindView(R.id.tv_earn_money)
        TextView tvEarnMoney;

        /**
         * Asks the hosting GoodsListActivity to show its SKU picker with 0 and the list index
         * stored at the last bind.
         */
        @OnClick(R.id.add_shop_cart)
        public void onClick() {
            ((GoodsListActivity) context).showSkuFragment(0, position);
        }
    }
}
