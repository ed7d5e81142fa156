/*
 * Drives SecurityActivity against the test server held by ShopRule, fills its forms by hint text
 * and checks both the screen's reaction and the user record the server keeps. Before each test the
 * rule signs in and getUserInfo is awaited, so the global user holds the seed mobile. find walks
 * the view tree for fields and buttons, and click performs a click and then drains the main
 * looper. seedUser reads the first user from the server's data so a test can see what the server
 * stored.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.user.MKUserCenter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 帐号安全: change the login password (index page) and change the bound mobile. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** Signed in, with the user cached as LoginActivity leaves it (it loads /user/current_user/get). */
    @Before
    public void signIn() {
        shop.login();
        // A one-element array lets the anonymous listener set a flag that the lambda given to
        // waitFor can read, since a plain local boolean can't be assigned from inside the
        // listener; onFail and onError leave it unset, so the mobile assertion below reports a
        // failed load.
        final boolean[] done = {false};
        MKUserCenter.getUserInfo(new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject result) {
                done[0] = true;
            }

            @Override
            public void onFail(MKBaseObject result) {
            }

            @Override
            public void onError() {
            }
        });
        ShopRule.waitFor(() -> done[0]);
        // The bound-mobile test relies on the global user holding ShopRule.MOBILE as the old
        // number before the page opens.
        assertEquals(ShopRule.MOBILE, BrileliaLib.getInstance().getGlobalUser().getMobile());
    }

    /**
     * Depth-first search that returns the first view of the given type whose hint or text equals
     * hintOrText, testing a parent before its children and children in order, or null when nothing
     * matches; String.valueOf lets a view with no hint be compared without a null check.
     */
    private static <T extends TextView> T find(View v, Class<T> type, String hintOrText) {
        if (type.isInstance(v) && (hintOrText.equals(String.valueOf(((TextView) v).getHint()))
                || hintOrText.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        // The instanceof test is part of the loop condition, so a leaf view ends the loop at once
        // and is never cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, hintOrText);
            if (found != null) return found;
        }
        return null;
    }

    private static void click(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted, so the next step sees its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject seedUser() throws Exception {
        // The server's first user is the account the rule signs in as, so password and mobile
        // changes made through the app show up on this record.
        return shop.server.data().getJSONArray("users").getJSONObject(0);
    }

    @Test
    public void changedPasswordIsStoredAndOkLeadsToMineTab() throws Exception {
        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        View page = activity.findViewById(R.id.lyt_container);
        find(page, EditText.class, "原密码").setText(ShopRule.PASSWORD);
        find(page, EditText.class, "新密码（6-16位）").setText("newpass99");
        find(page, EditText.class, "再次输入新密码").setText("newpass99");
        click(find(page, TextView.class, "确认修改"));
        // The confirm dialog appearing is the sign that the change was accepted, and the stored
        // password is read only after that.
        ShopRule.waitFor(() -> activity.confirmDialog.isShowing());

        assertTrue(activity.confirmDialog.isShowing());
        assertEquals("newpass99", seedUser().getString("password"));
        // Pressing OK must start MainActivity; getNextStartedActivity also takes that intent off
        // the shadow's queue.
        click(activity.confirmDialog.findViewById(R.id.btn_ok));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordShowsTheShopsMessage() throws Exception {
        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        View page = activity.findViewById(R.id.lyt_container);
        find(page, EditText.class, "原密码").setText("not-mine");
        find(page, EditText.class, "新密码（6-16位）").setText("newpass99");
        find(page, EditText.class, "再次输入新密码").setText("newpass99");
        click(find(page, TextView.class, "确认修改"));
        // Waits for any toast, then requires it to be the server's wrong-old-password message,
        // with the stored password left at the original.
        ShopRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(ShopRule.PASSWORD, seedUser().getString("password"));
    }

    @Test
    public void boundMobileIsReplacedWithCodesSentToBothPhones() throws Exception {
        // as SecurityActivity.start(from, true) from the profile's mobile row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityActivity.class).putExtra("modifyBindPhone", true);
        final SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class, intent).setup().get();
        // The condition never holds, so this call only spends waitFor's full wait before the page
        // is read.
        ShopRule.waitFor(() -> false); // lets the can-bind check answer
        View page = activity.findViewById(R.id.lyt_container);
        EditText oldCode = find(page, EditText.class, "原手机验证码");
        // The send-code button is taken as the second child of the code field's parent, so this
        // depends on the row layout placing the button right after the field.
        click(((ViewGroup) oldCode.getParent()).getChildAt(1));
        find(page, EditText.class, "新手机号").setText("13900000009");
        EditText newCode = find(page, EditText.class, "新手机验证码");
        click(((ViewGroup) newCode.getParent()).getChildAt(1));
        // Both codes are read back from the test server: one issued for ShopRule.MOBILE (the old
        // phone) and one for 13900000009 (the new phone), and the test can't go on until both
        // exist.
        ShopRule.waitFor(() -> shop.server.getVerifyCode(ShopRule.MOBILE) != null && shop.server.getVerifyCode("13900000009") != null);
        oldCode.setText(shop.server.getVerifyCode(ShopRule.MOBILE));
        newCode.setText(shop.server.getVerifyCode("13900000009"));
        click(find(page, TextView.class, "确认修改"));
        // A finishing activity signals success, and after that both the server record and the
        // cached global user must hold the new number.
        ShopRule.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("13900000009", seedUser().getString("mobile"));
        assertEquals("13900000009", BrileliaLib.getInstance().getGlobalUser().getMobile());
    }
}
