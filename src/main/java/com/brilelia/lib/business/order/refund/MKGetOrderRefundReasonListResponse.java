/*
 * Response for the refund reason list: data wraps the list of MKOrderRefundReason items.
 */
package com.brilelia.lib.business.order.refund;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 获取退款原因列表
 */
public class MKGetOrderRefundReasonListResponse extends MKBaseResponse {

    private Data data;

    /**
     * Overrides MKBaseResponse's getData with the covariant type Data.
     */
    @Override
    public Data getData() {
        return data;
    }

    public class  Data{
        /**
         * refund_reason_list : [{"id":1,"reason":"质量问题"},{"id":2,"reason":"颜色/尺码/参数不符"},{"id":3,"reason":"货物破损/包装脏/少货/错货"},{"id":4,"reason":"物流配送问题"},{"id":5,"reason":"发票问题"},{"id":6,"reason":"其它"}]
         */
        private List<MKOrderRefundReason> refund_reason_list;

        /**
         * Data has no setters, so this list stays null unless filled by direct field population
         * such as reflection.
         */
        public List<MKOrderRefundReason> getRefund_reason_list() {
            return refund_reason_list;
        }
    }
}
