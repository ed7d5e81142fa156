/*
 * Checks that an account with an empty mobile can bind one. The mobile is blanked in the shop's
 * user record. Then BindActivity's phone, SMS code and invite code are filled in, its dialog is
 * confirmed, and the result it finishes with is read. The same user JSONObject is held through the
 * whole flow, so the mobile the shop writes into it can be asserted without reloading.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 绑定手机 from the profile of an account that has no mobile yet: the code binds it, the profile gets "已绑定". */
@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {
    /**
     * This mobile is bound by the test and is also the key for reading back the SMS code the shop
     * issued.
     */
    private static final String NEW_MOBILE = "13700000007";

    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Clicks, then runs the main looper's pending tasks, so UI work queued by the click is done
     * before the next step.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountWithoutMobileBindsOneWithTheSmsCode() throws Exception {
        shop.login();
        JSONObject user = shop.server.data().getJSONArray("users").getJSONObject(0);
        user.put("mobile", ""); // an account that signed up through a third party without a mobile

        final BindActivity bind = Robolectric.buildActivity(BindActivity.class).setup().get();
        // Input starts only once the invite-code row has become visible.
        ShopRule.waitFor(() -> bind.ll_invite_code.getVisibility() == View.VISIBLE);
        bind.etPhone.setText(NEW_MOBILE);
        click(bind.tvSendMsg);
        // The code is sent asynchronously. The test reads it back from the shop, not from the
        // device.
        ShopRule.waitFor(() -> shop.server.getVerifyCode(NEW_MOBILE) != null);
        bind.etSmsText.setText(shop.server.getVerifyCode(NEW_MOBILE));
        bind.etInviteCode.setText("S001");
        click(bind.tvRegister);
        // Registering shows a dialog, and the screen finishes after its OK button is clicked.
        ShopRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        ShopRule.waitFor(bind::isFinishing);

        assertTrue(bind.isFinishing());
        assertEquals(NEW_MOBILE, user.getString("mobile"));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("已绑定", shadowOf(bind).getResultIntent().getStringExtra("user_bind"));
    }
}
