/*
 * Models the reply that checks an order's state before a refund: data carries only a tip string.
 */
package com.brilelia.lib.business.order.returngoodsdetail;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 退款前订单状态
 */
public class MKQueryOrderStatusResponse extends MKBaseResponse {
    private MKQueryOrderStatusBean data;

    @Override
    public MKQueryOrderStatusBean getData() {
        return data;
    }

    public class MKQueryOrderStatusBean {
        private String tip;

        public String getTip() {
            return tip;
        }
    }
}
