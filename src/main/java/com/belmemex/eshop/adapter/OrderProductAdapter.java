/*
 * Shows an order's line items as rows in a list. The constructor first flattens activity bundles
 * into one row per displayed product and stores the rows as a fixed array, which getView reads by
 * position. When expansion is allowed and there are more than two rows, a shared
 * collapsed/expanded flag decides which rows show their details and which row carries the toggle.
 * Tapping the toggle flips that flag and rebinds every row. Tapping a row passes its underlying
 * item to the optional ItemOnClick.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends BaseAdapter {

    /**
     * Flattened rows built once in the constructor; getCount and every position index into this
     * array, so the row count never changes after construction.
     */
    private OrderItemWrap[] list;
    private Context context;
    private ItemOnClick itemOnClick;
    /**
     * Read by getView on every bind and flipped by the toggle row's listener; calling the setter
     * alone does not refresh the list, so callers must also call notifyDataSetChanged.
     */
    private boolean isCurrentExpand = false;//是否点击处于展开状态
    private boolean isAllowExpand = false;//标记是否需要分条显示
    private boolean isShowBottomLine = true;//是否展示最后一项的底部分割线
    private MKOrder order;

    public void setShowBottomLine(boolean isShowBottomLine){
        this.isShowBottomLine=isShowBottomLine;
    }
    /**
     * Like setShowBottomLine, this only takes effect the next time rows are bound.
     */
    public void setAllowExpand(boolean isAllowExpand) {
        this.isAllowExpand=isAllowExpand;
    }
    public boolean isCurrentExpand() {
        return isCurrentExpand;
    }

    public void setCurrentExpand(boolean isCurrentExpand) {
        this.isCurrentExpand = isCurrentExpand;
    }

    /**
     * The item array and each of its elements must be non-null, because unPackage iterates the
     * array and calls getActivity_info on every element.
     */
    public OrderProductAdapter(Context context, MKOrder.OrderItem[] list, ItemOnClick itemOnClick) {
        List<OrderItemWrap> unPackagedList = unPackage(list);
        this.list = unPackagedList.toArray(new OrderItemWrap[unPackagedList.size()]);
        this.itemOnClick = itemOnClick;
        this.context = context;

    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderItemWrap orderItemWrap = list[position];
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_product, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.imgView = (ImageView) convertView.findViewById(R.id.product_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.attrView = (TextView) convertView.findViewById(R.id.param);
            holder.numView = (TextView) convertView.findViewById(R.id.num);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.tv_goods_expand = (TextView) convertView.findViewById(R.id.tv_goods_expand);
            holder.goodsExpand=(RelativeLayout)convertView.findViewById(R.id.rl_goods_expand);
            holder.rl_good_detail =(RelativeLayout)convertView.findViewById(R.id.rl_good_detail);
            holder.bottom_line = convertView.findViewById(R.id.bottom_line);
        } else {
            // A recycled row keeps whatever visibility and text its last bind set, which is why
            // the branches below set each view they touch.
            holder = (ViewHolder) convertView.getTag();
        }
        //收起时只展示前面2个商品
        if(isAllowExpand){
            // Example with 5 rows, collapsed: position 0 shows details with no toggle, position 1
            // shows details plus the toggle reading "查看全部5种商品", and positions 2 to 4 hide their
            // details. Expanded: all rows show details and only position 4 carries the "收起"
            // toggle.
            if(list.length>2){
                if (isCurrentExpand){
                    if(position == list.length-1){
                        holder.goodsExpand.setVisibility(View.VISIBLE);
                        holder.tv_goods_expand.setText("收起");
                        holder. rl_good_detail.setVisibility(View.VISIBLE);
                    }else{
                        holder.goodsExpand.setVisibility(View.GONE);
                        holder. rl_good_detail.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(position == 0){
                        holder.goodsExpand.setVisibility(View.GONE);
                        holder. rl_good_detail.setVisibility(View.VISIBLE);
                    }else if (position == 1) {
                        holder.goodsExpand.setVisibility(View.VISIBLE);
                        holder.tv_goods_expand.setText("查看全部"+list.length+"种商品");
                        holder. rl_good_detail.setVisibility(View.VISIBLE);
                    }else{
                        holder.goodsExpand.setVisibility(View.GONE);
                        holder. rl_good_detail.setVisibility(View.GONE);
                    }
                }
            }else{
                (holder).goodsExpand.setVisibility(View.GONE);
            }
            // The listener is attached on each bind while expansion is allowed, but it can only be
            // tapped where the toggle is visible; it flips the shared flag and rebinds every row.
            holder.goodsExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCurrentExpand = !isCurrentExpand;
                    notifyDataSetChanged();
                }
            });

        }else{
            (holder).goodsExpand.setVisibility(View.GONE);
        }

        // Only the last row can lose its divider; INVISIBLE rather than GONE keeps the divider's
        // space in the layout.
        if (position == list.length-1 && !isShowBottomLine){
            holder.bottom_line.setVisibility(View.INVISIBLE);
        }else{
            holder.bottom_line.setVisibility(View.VISIBLE);
        }


        if (orderItemWrap != null) {
            boolean isGift = false;
            // An item counts as a gift only when both its price and its unit price are exactly
            // zero.
            if (orderItemWrap.getOrderItem().getPrice() == 0 && orderItemWrap.getOrderItem().getUnit_price() == 0) {
                isGift = true;
            }

            if (isGift) {
                // The first of the three leading spaces is replaced by the gift image (span range
                // 0 to 1); the other two leave a gap before the name.
                SpannableString ss = new SpannableString("   " + orderItemWrap.getOrderItem().getItem_name());
                Drawable d = context.getResources().getDrawable(R.drawable.icon_gift);
                // ImageSpan draws the drawable at its bounds, so they are set explicitly to 30 by
                // 13 dp, converted to pixels for this context.
                d.setBounds(0,0, AndroidUtil.dpToPx(30,context),AndroidUtil.dpToPx(13,context));
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(ss);
            } else {
                holder.nameView.setText(orderItemWrap.getOrderItem().getItem_name());
            }

            (holder.imgView).setTag(null);
            (holder.imgView).setImageResource(R.drawable.loading_default_img);
            // icon_url takes priority over item_image_url; if both are empty, the placeholder
            // stays.
            if (!TextUtils.isEmpty(orderItemWrap.getOrderItem().getIcon_url())) {
                (holder.imgView).setTag(orderItemWrap.getOrderItem().getIcon_url());
                MKImage.getInstance().getImage(
                        orderItemWrap.getOrderItem().getIcon_url(), MKImage.ImageSize.SIZE_250, holder.imgView);
            } else if (!TextUtils.isEmpty(orderItemWrap.getOrderItem().getItem_image_url())) {
                (holder.imgView).setTag(orderItemWrap.getOrderItem().getItem_image_url());
                MKImage.getInstance().getImage(
                        orderItemWrap.getOrderItem().getItem_image_url(), MKImage.ImageSize.SIZE_250, holder.imgView);
            }
            // The attribute text falls back from the sku description to the sku snapshot, then to
            // empty so a recycled row drops stale text.
            if (!TextUtils.isEmpty(orderItemWrap.getOrderItem().getItem_sku_desc())) {
                holder.attrView.setText(orderItemWrap.getOrderItem().getItem_sku_desc());
            } else if (!TextUtils.isEmpty(orderItemWrap.getOrderItem().getSku_snapshot())) {
                holder.attrView.setText(orderItemWrap.getOrderItem().getSku_snapshot());
            } else {
                holder.attrView.setText("");
            }
            if (orderItemWrap.getOuterItem() != null) {
                // Inner items of a bundle without an activity id show the bundle count times their
                // own count; for example, a bundle of 2 holding 3 of an item shows "x  6".
                holder.numView.setText("x  " + orderItemWrap.getOuterItem().getNumber() * orderItemWrap.getOrderItem().getNumber());
            } else {
                holder.numView.setText("x  " + orderItemWrap.getOrderItem().getNumber());
            }
            // The price shown is getPrice, not the unit price.
            holder.price.setText("￥" + NumberUtil.getFormatPrice(orderItemWrap.getOrderItem().getPrice()));

            final MKOrder.OrderItem orderItem = orderItemWrap.getOrderItem();

            // unPackage always creates a wrap for each row, so in practice every row gets this
            // click listener.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOnClick != null) {
                        itemOnClick.onClick(orderItem);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        private TextView nameView, attrView, numView, price, tv_goods_expand;
        private ImageView imgView;
        private RelativeLayout goodsExpand;
        private RelativeLayout rl_good_detail;
        private View bottom_line;
    }

    public interface ItemOnClick {
        public void onClick(MKOrder.OrderItem orderItem);
    }

    /**
     * Pairs the displayed item with the bundle item whose quantity multiplies its own; outerItem
     * stays null for rows shown on their own.
     */
    private class OrderItemWrap {
        private MKOrder.OrderItem orderItem;

        public MKOrder.OrderItem getOrderItem() {
            return orderItem;
        }

        public void setOrderItem(MKOrder.OrderItem orderItem) {
            this.orderItem = orderItem;
        }

        public MKOrder.OrderItem getOuterItem() {
            return outerItem;
        }

        public void setOuterItem(MKOrder.OrderItem outerItem) {
            this.outerItem = outerItem;
        }

        private MKOrder.OrderItem outerItem;
    }

    /**
     * Example: A has no activity info and gives 1 row. B has activity info without an id and 2
     * inner items, so it gives 2 rows that each point back to B. C has an activity id and 2 inner
     * items, so it gives 3 rows: the inner items first, then C itself. Any item with activity info
     * must have a non-null item list.
     */
    private List<OrderItemWrap> unPackage(MKOrder.OrderItem[] orderItems) {
        List<OrderItemWrap> result = new ArrayList<OrderItemWrap>();
        for (MKOrder.OrderItem orderItem : orderItems) {
            //不含有活动项
            if (orderItem.getActivity_info() == null) {
                OrderItemWrap orderItemWrap = new OrderItemWrap();
                orderItemWrap.setOrderItem(orderItem);
                result.add(orderItemWrap);
            } else if (orderItem.getActivity_info().getActivity_uid() == null) {//没有活动id，展开内部商品，数量乘以外层商品数量
                List<MKOrder.OrderItem> innerList = orderItem.getActivity_info().getItem_list();
                for (MKOrder.OrderItem innerItem : innerList) {
                    OrderItemWrap orderItemWrap = new OrderItemWrap();
                    orderItemWrap.setOrderItem(innerItem);
                    orderItemWrap.setOuterItem(orderItem);
                    result.add(orderItemWrap);
                }
            } else {//有活动id，内部商品和外层商品都单独展示
                // Inner items are added before the outer item, so the bundle's own row comes after
                // its contents.
                List<MKOrder.OrderItem> innerList = orderItem.getActivity_info().getItem_list();
                for (MKOrder.OrderItem innerItem : innerList) {
                    OrderItemWrap orderItemWrap = new OrderItemWrap();
                    orderItemWrap.setOrderItem(innerItem);
                    result.add(orderItemWrap);
                }
                {
                    OrderItemWrap orderItemWrap = new OrderItemWrap();
                    orderItemWrap.setOrderItem(orderItem);
                    result.add(orderItemWrap);
                }
            }
        }
        return result;
    }

}
