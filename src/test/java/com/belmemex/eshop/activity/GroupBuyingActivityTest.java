/*
 * Drives the group-buying screens under Robolectric against the shop that ShopRule starts for each
 * test. The first test waits for the deals list to load, checks its heading, team-size and
 * sold-count texts, then taps a goods name and reads the DetailActivity intent it starts. The
 * second logs in, opens a team page for team 801, follows the join tap into OrderConfirmActivity
 * and checks the price that screen shows.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.model.PageExtras;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 拼团: the deals list opens the goods; a team still open is joined through checkout (source_type 3) at the team's price. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyingActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Searches depth-first for the first TextView whose text equals text exactly, testing the view
     * itself before its children. It returns null when nothing matches, which the waitFor calls
     * treat as "not yet".
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void dealsListShowsTeamGoodsAndOpensTheirDetail() {
        final GroupBuyingActivity activity = Robolectric.buildActivity(GroupBuyingActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The list arrives over the network, so the goods name appearing shows that the answer has
        // been laid out. waitFor stops after 20 s without failing, which leaves any failure to the
        // asserts below.
        ShopRule.waitFor(() -> findText(root, "爱他美婴儿配方奶粉1段") != null);

        assertNotNull(findText(root, "热门拼团"));
        assertNotNull(findText(root, "2人团"));
        assertNotNull(findText(root, "已售320件")); // units sold, not the 80 left
        findText(root, "爱他美婴儿配方奶粉1段").performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-arm
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", ((PageExtras) detail.getSerializableExtra("pageExtras")).getItemUid());
    }

    @Test
    public void openTeamShowsItsLeaderAndJoiningGoesToCheckout() {
        shop.login();
        // as the order list / detail open a team page
        Intent team = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("frg_type", 3).putExtra("team_id", 801).putExtra("product_id", "100101");
        final SecondActivity activity = Robolectric.buildActivity(SecondActivity.class, team).setup().get();
        final View root = activity.getWindow().getDecorView();
        ShopRule.waitFor(() -> findText(root, "我也来参团") != null);

        TextView join = findText(root, "我也来参团");
        assertNotNull(join);
        assertNotNull(findText(root, "再来1个小伙伴就成团啦!快邀请人参与吧!"));
        join.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The checkout may start only after an answer from the shop, so the wait uses peek, which
        // leaves the intent queued for the get below.
        ShopRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(3, confirm.getIntExtra("source_type", 0));
        assertEquals(801, confirm.getIntExtra("teamId", 0));

        // the checkout of a team join is priced at the team's price (239.00, not 259.00)
        final OrderConfirmActivity checkout = Robolectric.buildActivity(OrderConfirmActivity.class, confirm).setup().get();
        // Polls until the price text carries the currency sign, meaning the checkout's answer has
        // been shown, before the full label is asserted.
        ShopRule.waitFor(() -> checkout.tv_pay_price.getText().toString().contains("￥"));
        assertEquals("实付款(含运费)：￥239.00", checkout.tv_pay_price.getText().toString());
    }
}
