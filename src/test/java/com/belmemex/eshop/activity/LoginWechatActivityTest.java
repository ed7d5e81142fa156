/*
 * Tests third-party sign-in in LoginWechatActivity with ShareSDK and the Alipay AuthTask set up by
 * static calls. The After method resets them so one test's authorisation cannot leak into the
 * next. A QQ account the server does not know goes to BindActivity, where a new mobile, an SMS
 * code and an invite code create a user holding the QQ openid. Signing in again then finishes at
 * once. An Alipay account already bound on the seed user signs in right after a successful
 * authorisation result.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.user.MKUserCenter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;

import com.alipay.sdk.app.AuthTask;

import java.util.HashMap;
import java.util.Map;

/** 第三方登录: a new QQ account binds a mobile first (BindActivity), a bound one signs in at once. */
@RunWith(RobolectricTestRunner.class)
public class LoginWechatActivityTest {
    /**
     * This mobile is not on any seed user, so binding appends a new user rather than matching one.
     */
    private static final String NEW_MOBILE = "13700000005";

    @Rule
    public ShopRule shop = new ShopRule();

    @After
    public void signInStandInBackToCancelled() {
        // This state is static on these classes and outlives a single test in the same JVM.
        // Clearing it here makes each test begin with no authorised user and no Alipay result.
        ShareSDK.setAuthorizedUser(null, null, null);
        ShareSDK.setClientValid(false);
        AuthTask.setResult(null);
    }

    private static void click(View v) {
        // Idling after every click runs the posted work, so callers see its effects right away.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginWechatActivity tapQqLogin() {
        LoginWechatActivity login = Robolectric.buildActivity(LoginWechatActivity.class).setup().get();
        click(login.findViewById(R.id.btn_qq_login));
        return login;
    }

    @Test
    public void qqLoginWithoutAuthorisationIsCancelled() {
        // The client is valid but no user is authorised, and the activity reports this as a
        // cancelled login.
        ShareSDK.setClientValid(true);
        LoginWechatActivity login = tapQqLogin();
        ShopRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("您已取消登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!MKUserCenter.isLogin() && !login.isFinishing());
    }

    @Test
    public void newQqAccountBindsAMobileThenSignsInDirectlyNextTime() throws Exception {
        ShareSDK.setClientValid(true);
        // qq-openid-9 is the value the new user must hold afterwards under openids key "2".
        ShareSDK.setAuthorizedUser("qq-openid-9", "qq-token", "QQ小红");
        final LoginWechatActivity login = tapQqLogin();
        // Peeking leaves the bind intent queued for getNextStartedActivity below.
        ShopRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(BindActivity.class.getName(), bindIntent.getComponent().getClassName());

        final BindActivity bind = Robolectric.buildActivity(BindActivity.class, bindIntent).setup().get();
        // Typing starts only after the invite-code row is visible, since etInviteCode is filled
        // below.
        ShopRule.waitFor(() -> bind.ll_invite_code.getVisibility() == View.VISIBLE);
        bind.etPhone.setText(NEW_MOBILE);
        click(bind.tvSendMsg);
        ShopRule.waitFor(() -> shop.server.getVerifyCode(NEW_MOBILE) != null);
        bind.etSmsText.setText(shop.server.getVerifyCode(NEW_MOBILE));
        bind.etInviteCode.setText("S001");
        click(bind.tvRegister);
        // Registering ends in a dialog. Its ok button completes the bind, and both activities
        // finish only after that.
        ShopRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        ShopRule.waitFor(() -> login.isFinishing() && bind.isFinishing());

        assertTrue(bind.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(MKUserCenter.isLogin());
        JSONArray users = shop.server.data().getJSONArray("users");
        // The new user is appended, so the last entry in users is the one just created.
        JSONObject created = users.getJSONObject(users.length() - 1);
        assertEquals(NEW_MOBILE, created.getString("mobile"));
        assertEquals("qq-openid-9", created.getJSONObject("openids").getString("2"));

        // the account is bound now: no bind screen, straight in
        final LoginWechatActivity again = tapQqLogin();
        ShopRule.waitFor(again::isFinishing);
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void alipayAccountBoundToTheSeedUserSignsInAfterAuthorisation() throws Exception {
        // Putting 2088001 under openids key "3" on the seed user makes the user_id in the
        // authorisation result below match an existing account.
        shop.server.data().getJSONArray("users").getJSONObject(0).put("openids", new JSONObject().put("3", "2088001"));
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        // An installed package under the Alipay app's name is placed where the activity's package
        // manager can find it before the Alipay button is tapped.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        Map<String, String> authorised = new HashMap<>();
        authorised.put("resultStatus", "9000");
        authorised.put("result", "success=true&result_code=200&auth_code=AC1&alipay_open_id=AO1&user_id=2088001");
        // AuthTask hands back this map. Its user_id matches the openid put on the seed user above,
        // so no bind screen is expected.
        AuthTask.setResult(authorised);

        final LoginWechatActivity login = Robolectric.buildActivity(LoginWechatActivity.class).setup().get();
        click(login.findViewById(R.id.btn_alipay_login));
        ShopRule.waitFor(login::isFinishing);

        assertTrue(login.isFinishing());
        assertTrue(MKUserCenter.isLogin());
        assertNull(shadowOf(login).getNextStartedActivity()); // no bind screen
    }
}
