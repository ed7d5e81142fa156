/*
 * Response wrapper whose data pairs an order fee with a list of MKOrderPayment entries; the holder
 * is a non-static inner class of the response.
 */
package com.brilelia.lib.business.order.list;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;
import java.util.List;

public class MKOrderPaymentListResponse extends MKBaseResponse{
    private MKOrderPaymentData data;

    public MKOrderPaymentData getData() {
        return data;
    }

    public void setData(MKOrderPaymentData data) {
        this.data = data;
    }

    public class MKOrderPaymentData implements Serializable{
        /**
         * Boxed Long, so an absent fee stays null rather than reading as 0; callers that unbox it
         * must check for null first.
         */
        private Long orderFee;
        private List<MKOrderPayment> lstPayment;

        public Long getOrderFee() {
            return orderFee;
        }

        public void setOrderFee(Long orderFee) {
            this.orderFee = orderFee;
        }

        public List<MKOrderPayment> getLstPayment() {
            return lstPayment;
        }

        public void setLstPayment(List<MKOrderPayment> lstPayment) {
            this.lstPayment = lstPayment;
        }
    }
}
