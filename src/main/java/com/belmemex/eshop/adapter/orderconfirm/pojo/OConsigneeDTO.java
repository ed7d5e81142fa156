/*
 * Wraps a consignee so it can sit as one entry in the order-confirm list.
 */
package com.belmemex.eshop.adapter.orderconfirm.pojo;

import com.brilelia.lib.business.consignee.MKConsignee;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmObject;

public class OConsigneeDTO extends OrderConfirmObject {
    private MKConsignee consignee;

    public OConsigneeDTO(MKConsignee consignee) {
        this.consignee = consignee;
    }

    public MKConsignee getConsignee() {
        return consignee;
    }
}
