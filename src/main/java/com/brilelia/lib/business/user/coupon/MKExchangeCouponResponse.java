package com.brilelia.lib.business.user.coupon;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 兑换优惠券
 */
public class MKExchangeCouponResponse extends MKBaseResponse {
}
