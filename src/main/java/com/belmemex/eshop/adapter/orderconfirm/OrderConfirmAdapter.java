/*
 * Drives the order confirmation list. The data object flattens a settlement response into an
 * ordered list of row objects, and each row is shown through a holder that the helper picks by row
 * type. Every data change both refreshes the list and posts an OrderConfirmEvent on the event bus.
 * On submit, performOrderCheck lets every row validate its input and then turns the per-shop data
 * into one request with one order per shop.
 */
package com.belmemex.eshop.adapter.orderconfirm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brilelia.lib.business.item.get.MKItemMarketItem;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.user.coupon.MKCoupon;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.multiple.settlement.MKFastSendTime;
import com.brilelia.lib.multiple.settlement.MKMultipleSettlementResponse;
import com.belmemex.eshop.event.OrderConfirmEvent;
import com.belmemex.eshop.utils.MKModelTransfer;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private OrderConfirmAdapterHelper orderConfirmAdapterHelper;
    private OrderConfirmAdapterData orderConfirmAdapterData;
    /**
     * Flat row list; it is null until the first usable response arrives, and getCount reports 0
     * until then.
     */
    private List<OrderConfirmObject> viewList;

    public OrderConfirmAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        orderConfirmAdapterHelper = new OrderConfirmAdapterHelper();
        orderConfirmAdapterData = new OrderConfirmAdapterData(this);
    }

    @Override
    public int getViewTypeCount() {
        return orderConfirmAdapterHelper.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is decided by the row object, so a recycled view only comes back for a row
        // of the same type.
        return orderConfirmAdapterHelper.getItemViewType(getItem(position));
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public OrderConfirmObject getItem(int position) {
        return viewList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderConfirmHolder holder;
        int viewType = getItemViewType(position);
        // A new view stores its holder as the tag, and a recycled view reuses that holder. Either
        // way the holder is then pointed at this row's position and data.
        if (convertView == null) {
            convertView = inflater.inflate(orderConfirmAdapterHelper.getItemLayRes(viewType), null);
            holder = orderConfirmAdapterHelper.newHolder(viewType, context, convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderConfirmHolder) convertView.getTag();
        }
        holder.setPosition(position);
        holder.setData(getItem(position));
        return convertView;
    }

    public OrderConfirmAdapterData getOrderConfirmAdapterData() {
        return orderConfirmAdapterData;
    }

    public void notifyDataReceived(MKMultipleSettlementResponse response) {
        // A null response or null data leaves the current rows unchanged.
        if (response == null || response.getData() == null) {
            return;
        }
        orderConfirmAdapterData.notifyDataReceived(response);
        // Rows are rebuilt only after the data object has absorbed the response, because they are
        // built from the updated order data.
        viewList = orderConfirmAdapterData.getTotalViewCount();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Posted on every refresh, including refreshes started from the data object through
        // notifyDataChanged.
        EventBus.getDefault().post(new OrderConfirmEvent());
    }

    public MultiAddOrderRequest performOrderCheck() throws Exception {
        // Validation runs over all rows before anything is built; the first row whose check throws
        // aborts the whole call, and no request is returned.
        for (OrderConfirmObject confirmObject : viewList) {
            confirmObject.checkParams();
        }
        MultiAddOrderRequest request = new MultiAddOrderRequest();
        List<MKOrder> orderList = new ArrayList<>();
        OrderData orderData = orderConfirmAdapterData.getOrderData();
        List<StoreData> storeDataList = orderData.getStoreDataList();
        for (StoreData storeData : storeDataList) {
            MKOrder order = new MKOrder();
            order.setDelivery_id(storeData.getSelectedDeliveryType());
            order.setConsignee(orderData.getConsignee());
            order.setConsignee_uid(orderData.getConsignee().getConsignee_uid());
            List<MKCoupon> couponList = storeData.getAvailableCouponList();
            // Picks the coupon whose tool code equals the shop's chosen coupon number and copies
            // the tool code into its coupon code. If several match, the last one wins; with no
            // match, no coupon list is set.
            for (MKCoupon coupon : couponList){
                if (TextUtils.equals(coupon.getTool_code(),storeData.getShopCouponNo())){
                    coupon.setCoupon_code(coupon.getTool_code());
                    order.setCoupon_list(new MKCoupon[]{coupon});
                }
            }
            order.setPayment_id(orderData.getPaymentId());
            // The pick time is used only when the stored index falls inside the time list; for
            // example, index 2 with a list of two times is ignored.
            if (storeData.getLstRangeTime() != null && storeData.getSelfLiftPickTimeIndex() >= 0 && storeData.getSelfLiftPickTimeIndex() < storeData.getLstRangeTime().size()) {
                order.setPickTime(storeData.getLstRangeTime().get(storeData.getSelfLiftPickTimeIndex()));
            }
            // A store id of 0 or less means no pickup store is set.
            if (storeData.getPickStoreId() > 0) {
                order.setPickStoreId(storeData.getPickStoreId());
            }
            if (storeData.getSelectedFastSendTime() != null){
                MKFastSendTime fastSendTime = storeData.getSelectedFastSendTime();
                order.setDelivery_end_time(fastSendTime.getEndTime());
                order.setDelivery_start_time(fastSendTime.getBeginTime());
            }
            if (storeData.getSelfPickupTimeStr() != null) {
                order.setPickupTime(storeData.getSelfPickupTimeStr());
            }
            List<MKOrder.OrderItem> orderItems = new ArrayList<>();
            for (MKItemMarketItem item : storeData.getItemList()) {
                MKOrder.OrderItem orderItem = MKModelTransfer.marketItem2OrderItem(item);
                orderItems.add(orderItem);
            }
            order.setOrder_item_list(orderItems.toArray(new MKOrder.OrderItem[orderItems.size()]));
            order.setUser_memo(storeData.getRemark());
            order.setShop_id(storeData.getShopId());
            orderList.add(order);
        }

        request.setOrderList(orderList);
        // The payment id goes both on each order and on the request itself.
        request.setPaymentId(orderData.getPaymentId());
        request.setPayType(orderData.gainPayType());
        return request;
    }
}
