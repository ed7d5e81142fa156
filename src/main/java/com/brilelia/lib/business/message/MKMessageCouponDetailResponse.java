/*
 * Models the reply to a message-center coupon detail request: getData returns a Data holding the
 * coupon list and a separate link string, and other code can only read both values.
 */
package com.brilelia.lib.business.message;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.user.coupon.MKCoupon;

import java.util.List;

/**
 * 消息中心优惠券详情
 */
public class MKMessageCouponDetailResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private List<MKCoupon> coupon_list;
        private String acCouponUrl;

        public List<MKCoupon> getCoupon_list() {
            return coupon_list;
        }

        public String getAcCouponUrl() {
            return acCouponUrl;
        }
    }
}
