/*
 * Base class offering an empty `checkParams` hook that may throw.
 */
package com.belmemex.eshop.adapter.orderconfirm;

public class OrderConfirmObject {

    public void checkParams() throws Exception {
    }
}
