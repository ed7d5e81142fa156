// Stand-in for the Alipay SDK PayTask (no payment can be made here): payV2 answers unpaid
// (resultStatus "6001", cancelled by the user) unless a test's own call to setResult gives
// another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> result;

    public PayTask(Activity activity) {
    }

    /** 测试用：之后 payV2 返回的结果（含 resultStatus、result、memo）；null 恢复为未支付 */
    public static void setResult(Map<String, String> answer) {
        result = answer == null ? null : new HashMap<>(answer);
    }

    /**
     * Both arguments are ignored; the Alipay SDK sends orderInfo to Alipay and blocks until the
     * user finishes paying.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if (result != null) {
            return new HashMap<>(result);
        }
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("resultStatus", "6001");
        unpaid.put("result", "");
        unpaid.put("memo", "用户取消");
        return unpaid;
    }
}
