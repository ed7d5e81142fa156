/*
 * Response whose payload, MKSettlementInfo, wraps a single MKSettlement under settlement_info.
 */
package com.brilelia.lib.business.trade.settlement;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;

public class MKSettlementResponse extends MKBaseResponse{
    public MKSettlementInfo data;

    /**
     * Unlike MKSettlementCheckResponse, this returns the field as it is, so the result is null
     * when nothing was set; the field is also public and can be assigned directly.
     */
    @Override
    public MKSettlementInfo getData() {
        return data;
    }

    public void setData(MKSettlementInfo data) {
        this.data = data;
    }

    public static class MKSettlementInfo implements Serializable {
        private MKSettlement settlement_info;

        public MKSettlement getSettlement_info() {
            return settlement_info;
        }

        public void setSettlement_info(MKSettlement settlement_info) {
            this.settlement_info = settlement_info;
        }
    }
}
