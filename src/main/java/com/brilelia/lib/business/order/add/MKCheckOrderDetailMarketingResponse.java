/*
 * Models the order marketing reply about coupons sent with an order. Data holds the sendCoupon and
 * style strings plus a list of CouponDes entries. Each CouponDes gives a type, an element string
 * and a price value.
 */
package com.brilelia.lib.business.order.add;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 订单营销（送券）
 */
public class MKCheckOrderDetailMarketingResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private String sendCoupon;
        private String style;
        private List<CouponDes> sendCouponNames;

        public String getSendCoupon() {
            return sendCoupon;
        }

        public String getStyle() {
            return style;
        }

        public List<CouponDes> getSendCouponNames() {
            return sendCouponNames;
        }
    }

    /**
     * CouponDes is declared in the response itself, not inside Data, so it is an inner class of
     * the response. priceValue is kept as a String, not a number.
     */
    public class CouponDes {
        private String type;
        private String element;
        private String priceValue;

        public String getType() {
            return type;
        }

        public String getElement() {
            return element;
        }

        public String getPriceValue() {
            return priceValue;
        }
    }
}
