/*
 * Builds WXEntryActivity from an intent carrying a WeChat error code and checks two outcomes
 * against a LoginWechatActivity that is already set up. The entry activity finishes in both cases,
 * and only ERR_OK puts the login screen into loading. The cancelled answer goes first, so the
 * later loading state can only come from the granted one.
 */
package com.belmemex.eshop.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belmemex.eshop.activity.LoginWechatActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat hands its answer back to WXEntryActivity; a granted sign-in tells the waiting WeChat login screen, a cancelled one does not. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Each call builds and resumes a fresh WXEntryActivity whose intent carries its own error
     * code.
     */
    private WXEntryActivity answer(int errCode) {
        // the intent the (stand-in) WeChat SDK returns with
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("wx_stand_in_err_code", errCode)).setup().get();
    }

    @Test
    public void grantedSignInReachesWaitingLoginScreen() {
        LoginWechatActivity login = Robolectric.buildActivity(LoginWechatActivity.class).setup().get();

        WXEntryActivity cancelled = answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        // Runs the posted main-thread work, so whatever the answer passed on has reached the login
        // screen before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
        assertFalse(login.isLoading());

        WXEntryActivity granted = answer(BaseResp.ErrCode.ERR_OK);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(granted.isFinishing());
        assertTrue(login.isLoading());
    }
}
