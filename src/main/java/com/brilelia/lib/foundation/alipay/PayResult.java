/*
 * Wraps the map returned by an Alipay pay call and keeps only its resultStatus entry; every other
 * entry is dropped.
 */
package com.brilelia.lib.foundation.alipay;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 Map）
 */
public class PayResult {
    private String resultStatus;

    /**
     * rawResult 可能为 null（MKPay 先构造再判断 msg.obj），此时 resultStatus 为 null
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Null when the map has no resultStatus key.
        resultStatus = rawResult.get("resultStatus");
    }

    /**
     * 9000 支付成功，8000 处理中，6001 用户取消，其余为失败
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
