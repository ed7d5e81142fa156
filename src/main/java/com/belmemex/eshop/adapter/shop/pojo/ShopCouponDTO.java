/*
 * Wraps the coupon list given to the constructor and returns that same list reference without
 * checks, so null passes through.
 */
package com.belmemex.eshop.adapter.shop.pojo;

import com.brilelia.lib.business.user.coupon.MKCoupon;

import java.util.List;

/**
 * 店铺优惠券。
 */
public class ShopCouponDTO {
    private List<MKCoupon> coupons;

    public ShopCouponDTO(List<MKCoupon> coupons) {
        this.coupons = coupons;
    }

    public List<MKCoupon> getCoupons() {
        return coupons;
    }
}
