/*
 * Drives registration against the rule's server. A new mobile requests an SMS code, which the test
 * reads back from the server. It submits the code with a password and an invite code, then accepts
 * the referrer confirmation dialog; the new account must be signed in and stored. A second test
 * asks for a code for the rule's registered mobile and expects a toast and no code.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.fragment.MineFragment;
import com.brilelia.lib.business.user.MKUserCenter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 注册: SMS code, password and the referrer's invite code make a signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * A mobile not yet registered, unlike ShopRule.MOBILE.
     */
    private static final String NEW_MOBILE = "13700000002";

    @Rule
    public ShopRule shop = new ShopRule();

    private static void click(android.view.View v) {
        // Idling after every click lets posted work such as dialogs run before the next step reads
        // the screen.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerWithSmsCodeAndInviteCodeSignsTheNewUserIn() throws Exception {
        // as LoginActivity's "注册" link opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("loginContext", MineFragment.TAG);
        final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        activity.et_phone.setText(NEW_MOBILE);
        click(activity.tv_send_msg);
        // The server generates the code, so the test waits until it exists and types it as a user
        // would from the SMS.
        ShopRule.waitFor(() -> shop.server.getVerifyCode(NEW_MOBILE) != null);
        activity.et_sms_text.setText(shop.server.getVerifyCode(NEW_MOBILE));
        activity.et_password.setText("pass1234");
        activity.et_invite_code.setText("S001");
        click(activity.tv_register);
        ShopRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog referrer = ShadowDialog.getLatestDialog();
        // The dialog shows the nickname of the account that owns invite code S001, so the user can
        // confirm the referrer.
        assertEquals("小明", ((TextView) referrer.findViewById(R.id.tv_nickname)).getText().toString());
        click(referrer.findViewById(R.id.tv_ok));
        // Registration only completes after tv_ok; the activity finishing marks the end.
        ShopRule.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(MKUserCenter.isLogin());
        JSONArray users = shop.server.data().getJSONArray("users");
        // New users are appended, so the last entry is the account just created.
        JSONObject created = users.getJSONObject(users.length() - 1);
        assertEquals(NEW_MOBILE, created.getString("mobile"));
        assertEquals("pass1234", created.getString("password"));
        // The invite code is stored on the new user as salerNo.
        assertEquals("S001", created.getString("salerNo"));
    }

    @Test
    public void aRegisteredMobileGetsNoCodeAndIsTold() {
        // No login() here; registration needs no signed-in user.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.et_phone.setText(ShopRule.MOBILE);
        click(activity.tv_send_msg);
        ShopRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // No code is generated for an already registered mobile.
        assertEquals(null, shop.server.getVerifyCode(ShopRule.MOBILE));
    }
}
