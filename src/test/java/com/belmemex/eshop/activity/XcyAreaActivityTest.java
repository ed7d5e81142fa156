/*
 * Opens XcyAreaActivity as a signed-in seller and checks the promotion page built from the test
 * server's data, then follows a poster into the poster maker. The seed user's VIP and seller flags
 * are set on the server before login. Text is found with BbsFragmentTest.findText over the decor
 * view, and the poster step waits for the poster list before it clicks.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.fragment.BbsFragmentTest;
import com.brilelia.lib.business.user.MKPlacardMain;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The promotion area shows the shop's tabs, goods with spread coupons, and posters that open the poster maker. */
@RunWith(RobolectricTestRunner.class)
public class XcyAreaActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void couponGoodsAndPostersShownPosterOpensMaker() throws Exception {
        shop.server.data().getJSONArray("users").getJSONObject(0).put("isVip", 1).put("isSaler", 1); // a shop owner
        shop.login();
        final XcyAreaActivity activity = Robolectric.buildActivity(XcyAreaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XcyAreaActivity.class)).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The goods title appearing means the goods list has loaded, and the coupon tab and
        // commission texts are checked only after that.
        ShopRule.waitFor(() -> BbsFragmentTest.findText(root, "爱他美婴儿配方奶粉1段") != null);
        assertNotNull(BbsFragmentTest.findText(root, "推广券"));
        assertNotNull(BbsFragmentTest.findText(root, "爱他美婴儿配方奶粉1段"));
        assertNotNull(BbsFragmentTest.findText(root, "赚 ¥12.90")); // its commission in the shop

        BbsFragmentTest.findText(root, "海报").performClick();
        ShopRule.waitFor(() -> BbsFragmentTest.findText(root, "好物推荐") != null);
        // Idling 100 ms lets delayed UI work posted after the poster list loads run before the
        // poster is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((View) BbsFragmentTest.findText(root, "好物推荐").getParent()).performClick();
        ShopRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent poster = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        // The poster maker must receive the tapped poster, id 9101, as a serializable
        // MKPlacardMain under posterInfo.
        assertEquals("9101", ((MKPlacardMain) poster.getSerializableExtra("posterInfo")).getPlacard_id());
    }
}
