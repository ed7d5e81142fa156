/*
 * Runs one long scenario on MainActivity, so the order of steps matters. The version is set before
 * setup, then the ad dialog and its link are checked and the tabs are switched. The cart tab is
 * tried while signed out, and a LoginEvent is posted directly in place of returning from
 * LoginActivity. A VIEW link is delivered last through newIntent. The NavigationGroup's selected
 * tag is the main thing observed, with fragment visibility also checked for the classify tab.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.AppStart;
import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.custom.NavigationGroup;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.fragment.BbsFragment;
import com.belmemex.eshop.fragment.cart.ShopCartFragment;
import com.belmemex.eshop.fragment.classify.ClassifyFragment;
import com.belmemex.eshop.fragment.home.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The main shell — tabs, login before the cart, a VIEW link's tab, the home ad pop-up and its link. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final ShopRule shop = new ShopRule();

    @Test
    public void tabsSwitchCartAsksForLoginLinkPicksTabAndAdPopsUp() throws Exception {
        // this build is the shop's latest version, so no update dialog stands before the ad
        Application app = RuntimeEnvironment.getApplication();
        // The version is set through the mutable package info before setup, so the activity sees
        // it from its first run.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tag", HomeFragment.TAG)).setup();
        final MainActivity main = controller.get();
        NavigationGroup tabs = (NavigationGroup) main.findViewById(R.id.navigation);
        assertEquals(HomeFragment.TAG, tabs.getSelectedItemTag());

        // The latest dialog must hold image_coupon, so only the ad dialog meets this wait.
        assertTrue(AppStart.waitFor(Duration.ofMillis(10),
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.image_coupon) != null));
        Dialog ad = ShadowDialog.getLatestDialog();
        // The check shows the pop-up was recorded in MKStorage as well as shown.
        assertEquals(1, MKStorage.getIntValue(MainActivity.AD_PAGE_NUMBER, 0));
        ad.findViewById(R.id.image_coupon).performClick(); // the ad's link opens its topic page
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), topic.getComponent().getClassName());
        // Only the end of the path is checked, so the host the link resolves against does not
        // matter.
        assertTrue(topic.getStringExtra("targetUrl").endsWith("/h5/data/appjson_topic_1.json"));

        tabs.findViewWithTag(BbsFragment.TAG).performClick();
        assertEquals(BbsFragment.TAG, tabs.getSelectedItemTag());
        tabs.findViewWithTag(ClassifyFragment.TAG).performClick();
        assertEquals(ClassifyFragment.TAG, tabs.getSelectedItemTag());
        // The classify fragment may not exist until the first switch to it, so the test waits for
        // it before reading its visibility.
        assertTrue(AppStart.waitFor(Duration.ZERO, () -> main.getSupportFragmentManager().findFragmentByTag(ClassifyFragment.TAG) != null));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(ClassifyFragment.TAG).isVisible());
        // Home stays in the manager but hidden, and isVisible reports that as false.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG).isVisible());

        tabs.findViewWithTag(ShopCartFragment.TAG).performClick(); // not signed in
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(ShopCartFragment.TAG, login.getStringExtra("loginContext"));
        // The cart tab is not selected while signed out; the previous tab stays selected until a
        // login event arrives.
        assertEquals(ClassifyFragment.TAG, tabs.getSelectedItemTag());
        shop.login(); // LoginActivity posts the tag back once signed in
        // Posting straight on the EventBus makes the shell react as it would on return, without
        // running LoginActivity. The event's tag picks the cart tab now that the user is signed
        // in.
        EventBus.getDefault().post(new LoginEvent(ShopCartFragment.TAG));
        assertEquals(ShopCartFragment.TAG, tabs.getSelectedItemTag());

        // A VIEW link to the main page, delivered to the running activity, switches back to the
        // home tab.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/mobile/main.html")));
        assertEquals(HomeFragment.TAG, tabs.getSelectedItemTag());
    }
}
