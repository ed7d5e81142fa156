/*
 * Starts DetailActivity the way the app does, through DetailActivity.start from a host activity,
 * for an item the seed user has favourited, then watches the collect button in the title bar. The
 * button's tag is the state the test reads: "collected" once the favourite state loads, and
 * "collect" after a tap removes the favourite. The toast and the server's empty favItems list
 * confirm the removal.
 */
package com.belmemex.eshop.controller.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.model.PageExtras;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The heart in the detail title bar: a favourite shows as collected; a tap takes it off the favourites at the shop. */
@RunWith(RobolectricTestRunner.class)
public class DetailTitlebarControllerTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void favouriteShowsCollectedAndTapRemovesIt() throws Exception {
        shop.login();
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        DetailActivity.start(from, new PageExtras().setItemUid("1005")); // a favourite of the seed user
        // start only queues the intent on the host; the test takes that intent and builds
        // DetailActivity from it, so the extras match what the app sends.
        Intent intent = shadowOf(from).getNextStartedActivity();
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        final View heart = detail.findViewById(R.id.btn_collect);
        // The tag is set only after the favourite state loads, so the test waits for it instead of
        // reading it at once.
        ShopRule.waitFor(() -> "collected".equals(heart.getTag()));
        assertEquals("collected", heart.getTag());

        heart.performClick();
        ShopRule.waitFor(() -> "collect".equals(heart.getTag()));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // The server's favItems array for the seed user must be empty after the tap.
        assertEquals(0, shop.server.data().getJSONArray("users").getJSONObject(0).getJSONArray("favItems").length());
    }
}
