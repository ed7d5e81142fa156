/*
 * Shows a shop's coupons as a horizontally scrolling RecyclerView inside one holder row and lets
 * the user claim a coupon by tapping it. initListener builds the inflater, date format, adapter,
 * layout manager and spacing once. onBind only tells the adapter to re-read the coupons from the
 * holder's current data. Each row remembers the coupon id it was last bound to, and a tap sends
 * that id to MKShopCenter.receiveCoupon, with a toast on success.
 */
package com.belmemex.eshop.adapter.shop.holders;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.coupon.MKCoupon;
import com.brilelia.lib.multiple.shop.MKShopCenter;
import com.brilelia.lib.utils.UIUtil;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.shop.ShopHomeHolder;
import com.belmemex.eshop.adapter.shop.pojo.ShopCouponDTO;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.NumberUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopCoupon extends ShopHomeHolder<ShopCouponDTO>
{
    @ViewInject(R.id.listView)
    private RecyclerView listView;
    private MyAdapter adapter;
    private SimpleDateFormat dateFormat;
    private LayoutInflater inflater;

    @Override
    protected void initListener()
    {
        inflater = LayoutInflater.from(context);
        // Dates show month and day only, two digits each, separated by a dot. One instance is
        // shared by every row the adapter binds, and it must exist before the adapter binds any
        // row.
        dateFormat = new SimpleDateFormat("MM.dd");
        adapter = new MyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);

        listView.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                // Every coupon gets 5dp on its left, top and bottom, so neighbouring coupons are
                // spaced 5dp apart by the left offset alone.
                int dpDivider = AndroidUtil.dpToPx(5, context);
                // the last coupon also gets a right margin
                if (parent.getChildAdapterPosition(view) == state.getItemCount() -1 )
                {
                    outRect.set(dpDivider, dpDivider, dpDivider, dpDivider);
                }
                else
                {
                    outRect.set(dpDivider, dpDivider, 0, dpDivider);
                }
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    protected void onBind(ShopCouponDTO data)
    {
        // The adapter reads the coupon list from the holder's data field each time it binds, so
        // notifying it is enough to show a new list.
        adapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @ViewInject(R.id.couponAmount)
        private TextView couponAmount;

        @ViewInject(R.id.couponUseScope)
        private TextView couponUseScope;

        @ViewInject(R.id.couponDate)
        private TextView couponDate;

        /**
         * Set in onBindViewHolder and read by the click listener at tap time. A recycled row
         * therefore claims the coupon it currently shows, not the one it was created for.
         */
        private String coupon_uid;

        public ViewHolder(View itemView)
        {
            super(itemView);
            InjectUtils.injectViews(this, itemView);
        }

        public void setCoupon_uid(String coupon_uid) {
            this.coupon_uid = coupon_uid;
        }
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder>
    {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // The click listener is attached once per created row and captures that holder. A null
            // or empty coupon id makes the tap do nothing.
            final ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_shop_coupon, null));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(viewHolder.coupon_uid)) {
                        MKShopCenter.receiveCoupon(viewHolder.coupon_uid, new BusinessListener(context) {
                            @Override
                            public void onSuccess(MKBaseObject baseObject) {
                                UIUtil.toast(context, "领取成功");
                            }
                        });
                    }
                }
            });

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            // Only called for positions below getItemCount, which is zero unless data and its
            // coupon list are non-null, so the list is present here. The Date constructor reads
            // start and end times as epoch milliseconds.
            MKCoupon coupon = data.getCoupons().get(position);
            holder.couponAmount.setText(NumberUtil.getFormatPrice(coupon.getDiscount_amount()));
            holder.couponUseScope.setText("满" + NumberUtil.getFormatPrice(coupon.getConsume()) + "可用");
            holder.couponDate.setText("使用时间:" + dateFormat.format(new Date(coupon.getStart_time())) + "-" + dateFormat.format(new Date(coupon.getEnd_time())));
            holder.setCoupon_uid(coupon.getActivity_coupon_uid());
        }

        @Override
        public int getItemCount()
        {
            return (data != null && data.getCoupons() != null ? data.getCoupons().size() : 0);
        }
    }
}
