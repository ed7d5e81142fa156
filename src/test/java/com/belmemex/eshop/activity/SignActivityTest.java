/*
 * Checks the daily sign-in of SignActivity against the test server's points for the seed user.
 * open signs in, starts the activity and waits until the points label shows 300, the seed balance,
 * so every test begins from a loaded screen. The tests then tap the sign button and compare the
 * label, the button text, the toast and the stored points.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;

import com.belmemex.eshop.ShopRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in: the screen shows the points, signing adds the day's points once. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    private SignActivity open() {
        shop.login();
        final SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        // contentEquals compares directly with the label's CharSequence, so no toString is needed
        // while polling.
        ShopRule.waitFor(() -> "300".contentEquals(activity.tv_point_num.getText()));
        assertEquals("300", activity.tv_point_num.getText().toString());
        return activity;
    }

    @Test
    public void signingAddsTheDaysPointsAndMarksTheDaySigned() throws Exception {
        final SignActivity activity = open();
        activity.tv_btn_sign.performClick();
        // 300 plus the day's 5 points gives 305, and the label, the toast and the server record
        // must all agree on it.
        ShopRule.waitFor(() -> "305".contentEquals(activity.tv_point_num.getText()));
        assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());
        assertEquals("305", activity.tv_point_num.getText().toString());
        assertEquals("已签到", activity.tv_btn_sign.getText().toString());
        JSONObject user = shop.server.data().getJSONArray("users").getJSONObject(0);
        assertEquals(305, user.getInt("points"));
    }

    @Test
    public void signingTwiceInADayReloadsTheSignedStateAndAddsNothing() throws Exception {
        final SignActivity activity = open();
        activity.tv_btn_sign.performClick();
        ShopRule.waitFor(() -> "305".contentEquals(activity.tv_point_num.getText()));
        // a tap that still gets through (e.g. before the reload): the shop refuses with 30830
        activity.tv_btn_sign.setText("签到");
        activity.tv_btn_sign.performClick();
        ShopRule.waitFor(() -> "已签到".contentEquals(activity.tv_btn_sign.getText()));
        assertEquals("已签到", activity.tv_btn_sign.getText().toString());
        assertEquals(305, shop.server.data().getJSONArray("users").getJSONObject(0).getInt("points"));
    }
}
