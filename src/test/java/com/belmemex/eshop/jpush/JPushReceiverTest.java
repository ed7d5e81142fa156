/*
 * Feeds JPushReceiver three kinds of broadcast by calling onReceive directly with hand-built
 * intents. A registration id must reach the shop's device record for the signed-in user. An opened
 * notification whose URI points at an order detail must start OrderDetailActivity for that order.
 * Of two pass-through messages, plain text is ignored while code 2 signs the user out.
 */
package com.belmemex.eshop.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.OrderDetailActivity;
import com.brilelia.lib.business.user.MKUserCenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JPush hands the app its registration id, a tapped notification and a token-expired message. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void registrationReachesShopTapOpensLinkExpiredTokenSignsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shop.login();
        ShopRule.waitFor(() -> shop.server.data().has("device")); // the launch's own JPush registration is in first
        // onReceive is called directly, so no broadcast registration or delivery takes part.
        JPushReceiver receiver = new JPushReceiver();
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "jp-rid-1"));
        // The id reaches the shop after onReceive returns, so the device record is waited on until
        // it carries the new id.
        ShopRule.waitFor(() -> "jp-rid-1".equals(shop.server.data().optJSONObject("device").optString("jpush_registration")));
        assertEquals("jp-rid-1", shop.server.data().getJSONObject("device").getString("jpush_registration"));
        assertEquals("2", shop.server.data().getJSONObject("device").getString("type")); // signed in

        receiver.onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"URI\":\"http://192.168.1.10/mobile/customer/detail-9876\",\"messageType\":\"2\"}"));
        // The receiver starts the screen from the application context, so the app's shadow, not an
        // activity's, holds the intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The number after detail- in the URI becomes the order_uid extra.
        assertEquals("9876", opened.getStringExtra("order_uid"));

        // a pass-through text that is no JSON is let go; the token-expired one signs out
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "新品上架"));
        // The first message above must pass without throwing, or this signing-out message would
        // never be handled.
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "{\"code\":\"2\"}"));
        // Sign-out completes after onReceive returns, so the login state is waited on before it is
        // asserted.
        ShopRule.waitFor(() -> !MKUserCenter.isLogin());
        assertFalse(MKUserCenter.isLogin());
    }
}
