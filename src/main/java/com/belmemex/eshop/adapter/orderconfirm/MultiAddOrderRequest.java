/*
 * Holds the payload for submitting several orders at once: one order per shop, plus the payment id
 * and pay type shared by all of them, filled in by the order confirm adapter's check.
 */
package com.belmemex.eshop.adapter.orderconfirm;

import com.brilelia.lib.business.order.get.MKOrder;

import java.util.ArrayList;
import java.util.List;

public class MultiAddOrderRequest {
    /**
     * Starts empty rather than null, so a request with no orders set still returns a list.
     */
    private List<MKOrder> orderList = new ArrayList<>();
    private int paymentId;
    private int payType;

    public List<MKOrder> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<MKOrder> orderList) {
        this.orderList = orderList;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
