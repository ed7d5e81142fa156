/*
 * One payment option: an int payId plus a payDefault marker, which is kept as a String rather than
 * a boolean.
 */
package com.brilelia.lib.business.order.list;

import java.io.Serializable;

/**
 * 支付方式
 */
public class MKOrderPayment implements Serializable {
    private int payId;
    private String payDefault;

    public int getPayId() {
        return payId;
    }

    public String getPayDefault() {
        return payDefault;
    }
}
