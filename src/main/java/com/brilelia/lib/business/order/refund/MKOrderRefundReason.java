/*
 * One refund reason option: an int id paired with the reason text, both read-only.
 */
package com.brilelia.lib.business.order.refund;

import java.io.Serializable;

/**
 * 退款原因
 */
public class MKOrderRefundReason implements Serializable {
    private int refund_reason_id;
    private String refund_reason;

    public int getRefund_reason_id() {
        return refund_reason_id;
    }

    public String getRefund_reason() {
        return refund_reason;
    }
}
