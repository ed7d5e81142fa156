/*
 * Covers the points mall with two tests. A logged-in user redeems the first listed coupon; the
 * test checks the toast, the points and coupons the server stores, and the row's button turning
 * into 已兑换. A logged-out user is sent to login, and the mall finishes itself.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmemex.eshop.ShopRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Points mall: redeem a coupon with points; a logged-out user is sent to login. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Builds row 0 fresh from the adapter on each call, so it reflects the current data after a
     * refresh. Child 0 is the coupon text and child 1 is the redeem button.
     */
    private static LinearLayout row(PointsMallActivity activity) {
        return (LinearLayout) activity.listView.getAdapter().getView(0, null, activity.listView);
    }

    @Test
    public void redeemingACouponSpendsThePointsAndGivesTheCoupon() throws Exception {
        shop.login();
        final PointsMallActivity activity = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        ShopRule.waitFor(() -> activity.listView.getAdapter().getCount() > 0);
        LinearLayout row = row(activity);
        assertTrue(((TextView) row.getChildAt(0)).getText().toString().contains("满50减5"));
        TextView button = (TextView) row.getChildAt(1);
        assertEquals("200积分兑换", button.getText().toString());
        button.performClick();
        // Redeeming is asynchronous; a toast appearing marks the server's answer.
        ShopRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // 100 left after a 200-point cost means the user held 300 points, and the stored points
        // below must agree.
        assertEquals("兑换成功，剩余100积分", ShadowToast.getTextOfLatestToast());
        JSONObject user = shop.server.data().getJSONArray("users").getJSONObject(0);
        assertEquals(100, user.getInt("points"));
        // The new coupon is at index 1, after the one coupon the user already held.
        assertEquals("7003", user.getJSONArray("coupons").getJSONObject(1).getString("activity_coupon_uid"));
        // The row is rebuilt through row() because the list refreshes after redeeming; a view
        // taken before the click could still show the old label.
        ShopRule.waitFor(() -> "已兑换".contentEquals(((TextView) row(activity).getChildAt(1)).getText()));
        assertEquals("已兑换", ((TextView) row(activity).getChildAt(1)).getText().toString());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        // No login() here, so the mall starts with no signed-in user.
        PointsMallActivity activity = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows the mall closed itself after starting login instead of staying
        // underneath it.
        assertTrue(activity.isFinishing());
    }
}
