/*
 * Drives ForgetPasswordActivity through Robolectric against the ShopRule server. askCodeFor builds
 * the screen, enters a mobile, taps send and drains the main looper. Each test then reads toasts
 * and the server's stored data. The reset test waits for the send toast before reading the code,
 * because the code is taken from the server and is only there once the send request has been
 * answered.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.user.MKUserCenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 忘记密码: a code is sent only to a registered mobile; the reset stores the new password and signs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Each call builds and sets up a fresh activity, so every test starts with empty fields.
     * Idling the main looper runs the work the click posted before the caller checks anything.
     */
    private ForgetPasswordActivity askCodeFor(String mobile) {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone)).setText(mobile);
        activity.findViewById(R.id.send_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void resetWithSmsCodeStoresTheNewPasswordAndSignsIn() throws Exception {
        final ForgetPasswordActivity activity = askCodeFor(ShopRule.MOBILE);
        ShopRule.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.sms_text)).setText(shop.server.getVerifyCode(ShopRule.MOBILE));
        ((EditText) activity.findViewById(R.id.password)).setText("reset2024");
        activity.findViewById(R.id.save).performClick();
        // Finishing is the sign that the reset round trip completed; without this wait the
        // assertions below would race the reply.
        ShopRule.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MKUserCenter.isLogin());
        // The first user is the account for ShopRule.MOBILE, so its stored password must now be
        // the one typed into the form.
        assertEquals("reset2024", shop.server.data().getJSONArray("users").getJSONObject(0).getString("password"));
    }

    @Test
    public void unknownMobileIsSentToRegisterInsteadOfGettingACode() {
        askCodeFor("13700000003");
        ShopRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("该帐号不存在，请先注册。", ShadowToast.getTextOfLatestToast());
        // A null code proves the server issued nothing for the unregistered number, not merely
        // that the screen showed a message.
        assertEquals(null, shop.server.getVerifyCode("13700000003"));
    }
}
