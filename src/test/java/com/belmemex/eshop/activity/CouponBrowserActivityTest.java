/*
 * Routes a site URL that has no native screen through Nav. It checks that CouponBrowserActivity
 * gets the URL in its url extra and that the login access token is set as a cookie for that page.
 * It also checks that the page's JS interface, named qqying, sends the user to MainActivity and
 * closes the browser.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.nav.Nav;
import com.brilelia.lib.business.user.MKUserCenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A site page with no native screen opens in the in-app browser, signed in by cookie; its JS bridge leads home. */
@RunWith(RobolectricTestRunner.class)
public class CouponBrowserActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void sitePageOpensInTheBrowserWithTheLoginCookieAndItsHomeBridge() {
        shop.login();
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        String page = CompanyConfiguration.getInstance().getSiteUrl() + "/mobile/kfcenter.htm";
        // toUri returns true when it handled the link, here by starting the browser.
        assertTrue(Nav.from(from).toUri(page));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CouponBrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page, intent.getStringExtra("url"));

        CouponBrowserActivity browser = Robolectric.buildActivity(CouponBrowserActivity.class, intent).setup().get();
        WebView web = (WebView) browser.findViewById(R.id.webView);
        // The cookie is read for the page's own URL, so it must already be set for that site once
        // the browser's setup has run.
        assertTrue(CookieManager.getInstance().getCookie(page).contains("access_token=" + MKUserCenter.getAccessToken()));

        ((CouponBrowserActivity.JSInterface) shadowOf(web).getJavascriptInterface("qqying")).appGuideToHomePage();
        // Idling the main looper runs any work the bridge call queued before checking what was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.isFinishing());
    }
}
