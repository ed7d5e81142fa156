/*
 * Feeds one store's summary row. It reads item and coupon counts from StoreData, writes the remark
 * back to it, and asks the shared adapter data to redraw. It also stops the order from going
 * through until a delivery type has been chosen.
 */
package com.belmemex.eshop.adapter.orderconfirm.pojo;

import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmAdapterData;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmObject;
import com.belmemex.eshop.adapter.orderconfirm.OrderData;
import com.belmemex.eshop.adapter.orderconfirm.StoreData;

public class OShopSummaryDTO extends OrderConfirmObject {
    private OrderData orderData;
    private StoreData storeData;
    private OrderConfirmAdapterData orderConfirmAdapterData;

    /**
     * OrderData is fetched from the adapter data once here. If the adapter later holds a different
     * OrderData, this row keeps the old one.
     */
    public OShopSummaryDTO(StoreData storeData, OrderConfirmAdapterData orderConfirmAdapterData) {
        this.storeData = storeData;
        this.orderConfirmAdapterData = orderConfirmAdapterData;
        orderData = orderConfirmAdapterData.getOrderData();
    }


    public OrderData getOrderData() {
        return orderData;
    }

    public StoreData getStoreData() {
        return storeData;
    }

    /**
     * A null item list counts as 0 items, the same as an empty one.
     */
    public int getTotalItemCount() {
        return storeData.getItemList() == null ? 0 : storeData.getItemList().size();
    }

    /**
     * A null coupon list gives 0, so callers never have to check for null.
     */
    public int getAvailableCouponCount() {
        return storeData.getAvailableCouponList() == null ? 0 : storeData.getAvailableCouponList().size();
    }

    /**
     * The refresh goes through the shared adapter data rather than this row, so other rows may be
     * redrawn too.
     */
    public void updateView() {
        orderConfirmAdapterData.notifyDataChanged();
    }

    public void setRemark(String remark) {
        storeData.setRemark(remark);
    }

    @Override
    public void checkParams() throws Exception {
        // The base checks run first, so a failure there is reported before the delivery-type rule
        // is checked.
        super.checkParams();
        // -1 means no delivery type has been chosen yet
        if (storeData.getSelectedDeliveryType() == -1) {
            throw new Exception("请选择配送方式");
        }
    }
}
