/*
 * Pairs an int type with a coupon string, both stored unchanged from the constructor.
 */
package com.belmemex.eshop.event;

public class ShowLoginCouponDialogEvent {
    public int type;
    public String coupon;

    public ShowLoginCouponDialogEvent(int type, String coupon) {
        this.type = type;
        this.coupon = coupon;
    }
}
