/*
 * Response wrapper whose inner Data holds a list of MKXcySpreadCoupon items; the outer class has
 * no setter, so getData returns null unless the private field is set reflectively.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 获取巡查员推广商品的response模型
 * 
 */
public class MKXcySpreadCouponResponse extends MKBaseResponse {

    private Data data;

    public Data getData() {
        return this.data;
    }

    public class Data {
        private List<MKXcySpreadCoupon> lstSpreadCoupon;

        public List<MKXcySpreadCoupon> getLstSpreadCoupon() {
            return lstSpreadCoupon;
        }

        public void setLstSpreadCoupon(List<MKXcySpreadCoupon> lstSpreadCoupon) {
            this.lstSpreadCoupon = lstSpreadCoupon;
        }
    }

}
