// Stand-in for the Alipay SDK AuthTask (no sign-in can happen here): authV2 answers cancelled
// (resultStatus "6001") unless a test's own call to setResult gives another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private static Map<String, String> result;

    public AuthTask(Activity activity) {
    }

    /** 测试用：之后 authV2 返回的结果（含 resultStatus、result、memo）；null 恢复为取消 */
    public static void setResult(Map<String, String> answer) {
        result = answer == null ? null : new HashMap<>(answer);
    }

    /**
     * Both arguments are ignored; the Alipay SDK sends authInfo to Alipay and blocks until the
     * user finishes signing in.
     */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        if (result != null) {
            return new HashMap<>(result);
        }
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("result", "");
        cancelled.put("memo", "用户取消");
        return cancelled;
    }
}
