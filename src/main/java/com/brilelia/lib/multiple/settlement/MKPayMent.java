/*
 * Serializable payment method with an id, a display name and a default flag; only the flag has a
 * setter, so callers can change it after the object is built.
 */
package com.brilelia.lib.multiple.settlement;

import java.io.Serializable;

/**
 * 支付方式
 */
public class MKPayMent implements Serializable {
    private int payId;
    private String payName;
    private int payDefault;

    public int getPayId() {
        return payId;
    }

    public String getPayName() {
        return payName;
    }

    public int getPayDefault() {
        return payDefault;
    }

    public void setPayDefault(int payDefault) {
        this.payDefault = payDefault;
    }
}
