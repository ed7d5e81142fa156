// Stand-in for the UnionPay payment screen (no payment can be made here): it returns at once
// with "pay_result" = "cancel", or what a test's own call to setPayResult set
// ("success" / "fail" / "cancel"). Needs a manifest entry.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static String payResult = "cancel";

    /** 测试用：之后的银联支付结果 */
    public static void setPayResult(String result) {
        payResult = result == null ? "cancel" : result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", payResult));
        finish();
    }
}
