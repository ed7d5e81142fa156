/*
 * Serializable carrier for two long amount limits and two message strings. They are set and read
 * only through plain accessors, and no method relates the amounts to each other or to the
 * messages.
 */
package com.brilelia.lib.business.shared;

import java.io.Serializable;

public class HigoInfo implements Serializable {

    public String getCart_limit_msg() {
        return cart_limit_msg;
    }

    public void setCart_limit_msg(String cart_limit_msg) {
        this.cart_limit_msg = cart_limit_msg;
    }

    public long getTax_free_amount() {
        return tax_free_amount;
    }

    public void setTax_free_amount(long pTax_free_amount) {
        tax_free_amount = pTax_free_amount;
    }

    public long getOrder_amount_limit() {
        return order_amount_limit;
    }

    public void setOrder_amount_limit(long pOrder_amount_limit) {
        order_amount_limit = pOrder_amount_limit;
    }

    public String getItem_limit_msg() {
        return item_limit_msg;
    }

    public void setItem_limit_msg(String pItem_limit_msg) {
        item_limit_msg = pItem_limit_msg;
    }

    /**
     * Every field stays null or 0 until its setter runs, so an unset limit reads the same as a
     * real limit of 0.
     */
    private String cart_limit_msg;
    private long tax_free_amount;
    private long order_amount_limit;
    private String item_limit_msg;
}
