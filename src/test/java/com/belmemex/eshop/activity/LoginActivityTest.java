/*
 * Signs in through LoginActivity's fields with the seed mobile and checks both outcomes. A right
 * password finishes the activity and leaves MKUserCenter signed in. A wrong one shows the server's
 * message, keeps the screen open and leaves the user signed out.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.user.MKUserCenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password login against the stand-in shop (seed user 13800000001 / abc12345). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Each call builds a new activity and only clicks. Callers wait on their own signal, because
     * the reply arrives after this returns.
     */
    private LoginActivity loginWith(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.et_phone.setText("13800000001");
        activity.et_password.setText(password);
        activity.btn_login.performClick();
        return activity;
    }

    @Test
    public void rightPasswordSignsInAndCloses() throws Exception {
        final LoginActivity activity = loginWith("abc12345");
        // Finishing is the success signal; without this wait isLogin could still be false when
        // checked.
        ShopRule.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertTrue(MKUserCenter.isLogin());
    }

    @Test
    public void wrongPasswordShowsTheShopsMessageAndStays() throws Exception {
        final LoginActivity activity = loginWith("wrong-password");
        // Any toast means the reply has come back; the exact text is asserted next.
        ShopRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(MKUserCenter.isLogin());
    }
}
