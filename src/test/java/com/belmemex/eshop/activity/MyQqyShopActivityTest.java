/*
 * Turns the first server user into a VIP shop owner with benefit figures, logs in and opens the
 * shop owner's centre. It checks the invitation-code, month-earnings and withdrawable-cash texts,
 * and that the membership warning is hidden. It then taps option cells 0 and 3 of the option grid
 * and reads the intents they start.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belmemex.eshop.ShopRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A shop owner's centre shows the shop's figures; the option grid opens the promotion area and the material circle. */
// a tall screen: the stand-in layout stacks every part above the option grid
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class MyQqyShopActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void ownerSeesEarningsAndOpensPromotionAndMaterials() throws Exception {
        JSONObject user = shop.server.data().getJSONArray("users").getJSONObject(0);
        // Benefit amounts are stored in the smallest unit: month 12345 shows as 123.45 and cash
        // 20000 as 200, which the assertions below check with contains.
        user.put("isVip", 1).put("isSaler", 1).put("alreadyJoinCYLM", 1)
                .put("benefit", new JSONObject().put("month", 12345).put("total", 50000).put("cash", 20000));
        shop.login();
        final MyQqyShopActivity activity = Robolectric.buildActivity(MyQqyShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyQqyShopActivity.class)).setup().get();
        // The invitation-code text is filled only after the user's data arrives, so the wait keys
        // on its prefix.
        ShopRule.waitFor(() -> activity.tvVipStatus.getText().toString().startsWith("邀请码"));
        assertEquals("邀请码：S001", activity.tvVipStatus.getText().toString());
        assertTrue(activity.tvMonthEarn.getText().toString().contains("123.45"));
        assertTrue(activity.tvCanWithdraw.getText().toString().contains("200"));
        assertEquals(android.view.View.GONE, activity.llTip.getVisibility()); // no membership warning

        // Advancing the main looper 100 ms lets the option grid lay out, because
        // findViewHolderForAdapterPosition returns null for cells not yet laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.rvOption.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent area = shadowOf(activity).getNextStartedActivity();
        assertEquals(XcyAreaActivity.class.getName(), area.getComponent().getClassName());
        // getBooleanExtra defaults to false, so a missing isHotRecommend extra fails this check.
        assertTrue(area.getBooleanExtra("isHotRecommend", false));
        activity.rvOption.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(MaterialCircleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
