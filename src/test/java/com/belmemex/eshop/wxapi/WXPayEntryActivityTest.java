/*
 * Plays a WeChat payment round trip. @Before writes the order's uid, sn, sum and origin into
 * MKStorage. answer sets the error code the WeChat API factory will report, sends a PayReq from a
 * throwaway activity, and builds WXPayEntryActivity from the intent that comes back. The pay entry
 * activity chooses its next screen from the stored context. @After resets the code to cancelled so
 * a paid result does not carry into other tests.
 */
package com.belmemex.eshop.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.MyOrderActivity;
import com.belmemex.eshop.activity.PaySuccessActivity;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat hands the pay result to WXPayEntryActivity, which goes on from the pay context the app stored. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Before
    public void storePayContext() {
        BrileliaLib.init(RuntimeEnvironment.getApplication());
        // as OrderConfirmActivity / PayTypeFragment store them before calling WeChat
        MKStorage.setStringValue("order_uid", "5001");
        MKStorage.setStringValue("order_sn", "SN5001");
        // 12800 comes back as the same sum_money string on the success screen, not reformatted.
        MKStorage.setStringValue("sum_money", "12800");
        // Only the paths taken with come_pay_from 2 are checked here.
        MKStorage.setIntValue("come_pay_from", 2);
    }

    @After
    public void unpaidAgain() {
        WXAPIFactory.setPayErrCode(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    /** What WeChat starts after the app's pay request, answering errCode. */
    private static WXPayEntryActivity answer(int errCode) {
        WXAPIFactory.setPayErrCode(errCode);
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // Sending the request makes the API start the pay entry intent on this activity. That
        // intent is popped next and used to build WXPayEntryActivity.
        WXAPIFactory.createWXAPI(app, app.getString(R.string.wx_app_id)).sendReq(new PayReq());
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
    }

    @Test
    public void paidOpensPaySuccessCancelledOpensUnpaidOrders() {
        WXPayEntryActivity paid = answer(BaseResp.ErrCode.ERR_OK);
        Intent next = shadowOf(paid).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("order_uid"));
        assertEquals("12800", next.getStringExtra("sum_money"));
        assertEquals("微信支付", next.getStringExtra("pay_type"));
        assertTrue(paid.isFinishing());

        // A cancelled payment ends on the order list with order_type 1 and still finishes the
        // entry activity.
        WXPayEntryActivity cancelled = answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        next = shadowOf(cancelled).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("order_type"));
        assertTrue(cancelled.isFinishing());
    }
}
