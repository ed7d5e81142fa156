/*
 * Response for refund detail: data holds a list of LstRefundLogList steps.
 */
package com.brilelia.lib.business.order.refund;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 退款详情
 */
public class MKOrderRefundDetailResponse extends MKBaseResponse {

    private Data data;

    /**
     * Covariant override of MKBaseResponse's getData; Data has no setters, so its log list is
     * filled only by direct field population.
     */
    @Override
    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private List<LstRefundLogList> lstRefundLog;

        public List<LstRefundLogList> getLstRefundLog() {
            return lstRefundLog;
        }
    }
}
