/*
 * Checks the main screen's Earn tab against the server data held by ShopRule. openEarnTab writes
 * flags and today/month figures into the first seed user, signs in, opens the main screen on the
 * home tab and taps the Earn tab. One test then waits for the invite code and a promotion tab
 * title and reads the fragment's fields. The other empties the server's xcyTabs list first, then
 * checks that the pager ends up with zero pages while the invite code still shows.
 */
package com.belmemex.eshop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.custom.NavigationGroup;
import com.belmemex.eshop.fragment.home.HomeFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's Earn tab shows a shop owner the shop's figures and promotion tabs. */
@RunWith(RobolectricTestRunner.class)
public class EarnFragmentTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh rule whose server data
     * it may edit before signing in.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void shopOwnerSeesFiguresAndPromotionTabs() throws Exception {
        MainActivity main = openEarnTab();
        View root = main.getWindow().getDecorView();
        // Waiting for both the invite code and a tab title means the assertions below read filled
        // views, not what showed before the data arrived.
        ShopRule.waitFor(() -> BbsFragmentTest.findText(root, "邀请码：S001") != null && BbsFragmentTest.findText(root, "海报") != null);
        EarnFragment earn = (EarnFragment) main.getSupportFragmentManager().findFragmentByTag(EarnFragment.TAG);
        assertEquals("邀请码：S001", earn.tvInviteCode.getText().toString());
        // The month figure is written as 12345 in openEarnTab and appears as 123.45, so the shown
        // value is the stored one divided by 100. Only containment is checked, which leaves any
        // prefix or unit free.
        assertTrue(earn.tvMonthEarn.getText().toString().contains("123.45"));
        assertTrue(BbsFragmentTest.findText(root, "推广券") != null);
    }

    @Test
    public void shopWithoutPromotionTabsStillShowsItsFigures() throws Exception {
        // An empty xcyTabs array makes the server answer with no promotion tabs. It must be set
        // before openEarnTab signs in and opens the screen.
        shop.server.data().put("xcyTabs", new JSONArray());
        MainActivity main = openEarnTab();
        // Runs the tab switch's pending fragment transaction now, so findFragmentByTag below
        // returns the Earn fragment instead of null.
        main.getSupportFragmentManager().executePendingTransactions();
        EarnFragment earn = (EarnFragment) main.getSupportFragmentManager().findFragmentByTag(EarnFragment.TAG);
        // The adapter must exist before getCount is read. An adapter with zero pages still counts
        // as loaded here.
        ShopRule.waitFor(() -> earn.viewPager.getAdapter() != null && earn.tvInviteCode.length() > 0);
        assertEquals(0, earn.viewPager.getAdapter().getCount());
        assertEquals("邀请码：S001", earn.tvInviteCode.getText().toString());
    }

    /**
     * Needs the running rule. It returns with the Earn tab selected and fails the test if the tap
     * does not select it.
     */
    private MainActivity openEarnTab() throws Exception {
        JSONObject user = shop.server.data().getJSONArray("users").getJSONObject(0);
        // These flags and figures go into the seed user before login, so the signed-in session
        // carries them. The Earn tab then reads month 12345 back.
        user.put("isVip", 1).put("isSaler", 1).put("alreadyJoinCYLM", 1).put("benefit", new JSONObject().put("today", 1000).put("month", 12345));
        shop.login();
        // this build is the shop's latest version, so no update dialog stands in the way
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tag", HomeFragment.TAG)).setup().get();
        NavigationGroup tabs = (NavigationGroup) main.findViewById(R.id.navigation);
        tabs.findViewWithTag(EarnFragment.TAG).performClick();
        // Guards against a tap that selected something else: the navigation group itself must
        // report the Earn tag as selected.
        assertEquals(EarnFragment.TAG, tabs.getSelectedItemTag());
        return main;
    }
}
