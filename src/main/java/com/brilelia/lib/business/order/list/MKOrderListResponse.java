/*
 * Response wrapper for an order list call: data carries an MKOrderList holding an array of MKOrder
 * entries, a total count and an order timeout value. The holder is a non-static inner class, so it
 * can only be created through an enclosing response instance.
 */
package com.brilelia.lib.business.order.list;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.order.get.MKOrder;

import java.io.Serializable;

public class MKOrderListResponse extends MKBaseResponse {
    private MKOrderList data;


    public MKOrderList getData() {
        return data;
    }

    public void setData(MKOrderList data) {
        this.data = data;
    }

    public class MKOrderList implements Serializable{
        //订单数组
        private MKOrder[] order_list;
        //订单总数
        private int total_count;
        //订单超时长
        private long orderTimeOut;

        public long getOrderTimeOut() {
            return orderTimeOut;
        }

        public void setOrderTimeOut(long orderTimeOut) {
            this.orderTimeOut = orderTimeOut;
        }

        public MKOrder[] getOrder_list() {
            return order_list;
        }

        public void setOrder_list(MKOrder[] order_list) {
            this.order_list = order_list;
        }

        /**
         * total_count is stored independently of order_list; nothing here keeps it equal to the
         * array's length.
         */
        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }
    }
}
