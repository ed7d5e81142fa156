/*
 * Response wrapper for an order detail call: data holds an MKOrderJson that pairs one MKOrder with
 * its hasCargo string. MKOrderJson is a non-static inner class, so each instance keeps a reference
 * to the enclosing response and can only be built through one.
 */
package com.brilelia.lib.business.order.get;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;

/**
 * 获得订单详情
 */
public class MKOrderResponse extends MKBaseResponse {
    private MKOrderJson data;


    public MKOrderJson getData() {
        return data;
    }

    public void setData(MKOrderJson data) {
        this.data = data;
    }

    public  class MKOrderJson implements Serializable{
        //order为具体的ORDER实体．
        private MKOrder order;
        // hasCargo为物流信息
        private String hasCargo;

        public MKOrder getOrder() {
            return order;
        }

        public void setOrder(MKOrder order) {
            this.order = order;
        }

        public String getHasCargo() {
            return hasCargo;
        }

        public void setHasCargo(String hasCargo) {
            this.hasCargo = hasCargo;
        }
    }
}
