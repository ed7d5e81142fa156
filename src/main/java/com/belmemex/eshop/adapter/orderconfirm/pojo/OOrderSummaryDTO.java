/*
 * Exposes the order totals to the summary row. Every value is read from the shared OrderData at
 * the moment it is asked for.
 */
package com.belmemex.eshop.adapter.orderconfirm.pojo;

import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmObject;
import com.belmemex.eshop.adapter.orderconfirm.OrderData;

public class OOrderSummaryDTO extends OrderConfirmObject {
    private OrderData orderData;

    /**
     * Only the reference is kept, so changes made to OrderData after construction show up in the
     * getters. A null here makes every getter throw.
     */
    public OOrderSummaryDTO(OrderData orderData) {
        this.orderData = orderData;
    }

    public long getTotalProductFee() {
        return orderData.getTotalProductFee();
    }

    public long getTotalDiscountFee() {
        return orderData.getTotalDiscountFee();
    }

    public long getTotalTaxFee() {
        return orderData.getTotalTaxFee();
    }

    public long getTotalOrderFee() {
        return orderData.getTotalOrderFee();
    }

    public long getTotalDeliveryFee() {
        return orderData.getTotalDeliveryFee();
    }
}
