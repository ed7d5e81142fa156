/*
 * Carries the reply to a pay request: a long pay_amount, a view_url and an MKParam holding the
 * provider parameters. Every MKParam value is a String, including timestamp. Nothing here can be
 * set by other app code; the values are only read.
 */
package com.brilelia.lib.business.order.pay;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 支付信息
 */
public class MKPaymentResponse extends MKBaseResponse {
    private MKPayment data;

    @Override
    public MKPayment getData() {
        return data;
    }

    /**
     * MKPayment and MKParam are static nested classes, unlike the inner Data classes in the other
     * replies, so an instance exists without an enclosing response object.
     */
    public static class MKPayment {
        private long pay_amount;
        private String view_url;
        private MKParam params;

        public long getPay_amount() {
            return pay_amount;
        }

        public String getView_url() {
            return view_url;
        }

        public MKParam getParams() {
            return params;
        }

        /**
         * 支付参数：支付宝用 param，微信用其余字段
         */
        public static class MKParam {
            private String param;
            private String appid;
            private String partnerid;
            private String prepayid;
            private String mPackage;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getParam() {
                return param;
            }

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            /**
             * The getter keeps the field's lowercase-m spelling, getmPackage, so callers must use
             * that exact name.
             */
            public String getmPackage() {
                return mPackage;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
