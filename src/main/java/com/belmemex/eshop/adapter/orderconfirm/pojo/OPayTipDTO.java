/*
 * Holds a single tip string to show as a list entry.
 */
package com.belmemex.eshop.adapter.orderconfirm.pojo;

import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmObject;

public class OPayTipDTO extends OrderConfirmObject {

    private String payTip;

    public OPayTipDTO(String payTip) {
        this.payTip = payTip;
    }

    public String getPayTip() {
        return payTip;
    }
}
