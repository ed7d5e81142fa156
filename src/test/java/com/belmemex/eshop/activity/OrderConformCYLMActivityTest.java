/*
 * Walks the membership purchase from the main screen. confirm logs in, sets the package
 * versionName, switches to the Earn tab and waits for its WebView to load the apply page. It then
 * feeds the page's buy link to the WebViewClient and builds the membership order screen from the
 * intent that follows. One test pays through a PayTask result, posts the gateway notification and
 * waits for the success screen to return to MainActivity on the Mine tab. The other leaves PayTask
 * unpaid and listens on EventBus for the pay-out event.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.custom.NavigationGroup;
import com.belmemex.eshop.event.MessagePayOutEvent;
import com.belmemex.eshop.fragment.EarnFragment;
import com.belmemex.eshop.fragment.MineFragment;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.brilelia.lib.foundation.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;

/** Buying the shop-owner membership from the Earn tab: confirm, pay by Alipay, and once the shop has the payment the member lands on the Mine tab; unpaid stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderConformCYLMActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @After
    public void unpaidAgain() {
        PayTask.setResult(null);
    }

    /** Main screen → Earn tab → the apply page's buy link → the membership order with the default address. */
    private OrderConformCYLMActivity confirm() throws Exception {
        shop.login();
        // this build is the shop's latest version, so no update dialog stands in the way
        Application app = RuntimeEnvironment.getApplication();
        // Setting versionName on Robolectric's mutable package info changes the version the app
        // reads for itself, so it must happen before MainActivity is built.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tag", HomeFragment.TAG)).setup().get();
        ((NavigationGroup) main.findViewById(R.id.navigation)).findViewWithTag(EarnFragment.TAG).performClick();
        // The WebView exists only once the Earn fragment is shown, and its URL is set when loading
        // starts, so both are polled.
        ShopRule.waitFor(() -> main.findViewById(R.id.webView) != null && ((WebView) main.findViewById(R.id.webView)).getUrl() != null);
        final WebView page = (WebView) main.findViewById(R.id.webView);
        assertTrue(page.getUrl(), page.getUrl().contains("/mobile/vip/apply.htm"));

        // the page's buy link, as the WebView hands it to the app
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://192.168.1.10/mobile/subOrderCYLM.htm?goodsInfoId=100301&number=1");
        final Intent[] order = {null};
        // Each poll pops one recorded intent into order[0]. An intent for any other activity is
        // dropped and polling continues, so only the order screen's intent ends the wait.
        ShopRule.waitFor(() -> (order[0] = shadowOf(main).getNextStartedActivity()) != null && order[0].getComponent() != null
                && order[0].getComponent().getClassName().equals(OrderConformCYLMActivity.class.getName())); // past the permission request
        assertEquals(OrderConformCYLMActivity.class.getName(), order[0].getComponent().getClassName());
        // goods_info_id carries the goodsInfoId value from the link's query.
        assertEquals("100301", order[0].getStringExtra("goods_info_id"));
        final OrderConformCYLMActivity activity = Robolectric.buildActivity(OrderConformCYLMActivity.class, order[0]).setup().get();
        ShopRule.waitFor(() -> "花王纸尿裤M码".equals(activity.tv_item_name.getText().toString()));
        assertEquals("花王纸尿裤M码", activity.tv_item_name.getText().toString());
        assertEquals("小明", activity.tv_consignee_name.getText().toString());
        return activity;
    }

    @Test
    public void paidMembershipOrderMakesTheUserAShopOwner() throws Exception {
        final OrderConformCYLMActivity activity = confirm();
        final JSONObject user = shop.server.data().getJSONArray("users").getJSONObject(0);

        PayTask.setResult(Collections.singletonMap("resultStatus", "9000")); // the user pays in Alipay
        activity.tv_pay_btn.performClick();
        ShopRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessCYLMActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("支付宝", success.getStringExtra("pay_type"));
        JSONArray orders = shop.server.data().getJSONArray("orders");
        JSONObject order = orders.getJSONObject(orders.length() - 1);
        // The placed order is marked as a membership order through its vip field; optBoolean reads
        // false when the field is missing.
        assertTrue(order.optBoolean("vip"));

        // the payment gateway tells the shop
        HttpURLConnection notify = (HttpURLConnection) new URL(shop.server.getBaseUrl() + "/pay/notify?order_uid=" + order.getString("order_uid")).openConnection();
        // The 200 is asserted first, so isVip is read only after the server has handled the
        // notification.
        assertEquals(200, notify.getResponseCode());
        notify.disconnect();
        assertEquals(1, user.getInt("isVip"));

        PaySuccessCYLMActivity paid = Robolectric.buildActivity(PaySuccessCYLMActivity.class, success).setup().get();
        // The loop runs at most 400 rounds. Each round sleeps 25 ms of real time and advances the
        // main looper 100 ms, giving the screen's delayed step up to 40 s of looper time before
        // the test gives up.
        for (int i = 0; i < 400 && shadowOf(paid).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25); // the shop confirms the membership; the screen stays at least 2 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent mine = shadowOf(paid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(MineFragment.TAG, mine.getStringExtra("tag"));
    }

    /** Subscriber for the page's "payment not made" event. */
    public static class PayOut {
        boolean seen;

        public void onEventMainThread(MessagePayOutEvent event) {
            seen = true;
        }
    }

    @Test
    public void unpaidAlipayKeepsTheUserOnTheOrderAndNotAMember() throws Exception {
        final OrderConformCYLMActivity activity = confirm();
        final PayOut payOut = new PayOut();
        // Registering before the tap is needed, because the event is posted as the payment returns
        // and a later registration would miss it.
        EventBus.getDefault().register(payOut);
        activity.tv_pay_btn.performClick(); // the Alipay stand-in answers unpaid
        ShopRule.waitFor(() -> payOut.seen);
        // Unregistering keeps this subscriber from outliving the test on the shared default bus.
        EventBus.getDefault().unregister(payOut);

        assertTrue(payOut.seen);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // optInt reads 0 when isVip was never set, so an absent flag also counts as not a member.
        assertEquals(0, shop.server.data().getJSONArray("users").getJSONObject(0).optInt("isVip"));
    }
}
