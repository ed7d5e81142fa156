/*
 * Holds a coupon's uid, description and discount, all as Strings with plain accessors. The
 * discount is kept as text, so any numeric use has to parse it first.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

public class MKMarketingCoupon implements Serializable{
    private String coupon_uid;
    private String couponDesc;
    private String discount;

    public String getCoupon_uid() {
        return coupon_uid;
    }

    public void setCoupon_uid(String coupon_uid) {
        this.coupon_uid = coupon_uid;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
