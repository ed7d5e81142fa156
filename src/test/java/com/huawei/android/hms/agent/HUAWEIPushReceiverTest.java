/*
 * Calls HUAWEIPushReceiver.onReceive directly under Robolectric, first with a registration intent
 * carrying a token and then with a click intent carrying a push payload. The token must reach the
 * shop server's device record as jpush_registration and be saved in MKStorage under huawei_token.
 * The click must start OrderDetailActivity.
 */
package com.huawei.android.hms.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.OrderDetailActivity;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.huawei.hms.support.api.push.PushReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Huawei push hands over its token (reported to the shop) and a tapped notification (its link opens). */
@RunWith(RobolectricTestRunner.class)
public class HUAWEIPushReceiverTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void tokenReachesShopAndTapOpensLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShopRule.waitFor(() -> shop.server.data().has("device")); // the launch's own JPush registration is in first
        HUAWEIPushReceiver receiver = new HUAWEIPushReceiver();
        receiver.onReceive(app, new Intent(PushReceiver.ACTION_REGISTRATION).putExtra(PushReceiver.EXTRA_TOKEN, "hw-token-1"));
        // Reporting the token is not synchronous, so the test polls until the device record holds
        // the new token instead of the launch's earlier value; the asserts below then read a
        // settled record.
        ShopRule.waitFor(() -> "hw-token-1".equals(shop.server.data().optJSONObject("device").optString("jpush_registration")));
        assertEquals("hw-token-1", shop.server.data().getJSONObject("device").getString("jpush_registration"));
        assertEquals("hw-token-1", MKStorage.getStringValue("huawei_token", ""));

        receiver.onReceive(app, new Intent(PushReceiver.ACTION_CLICK)
                .putExtra("pushMsg", "[{\"URI\":\"http://192.168.1.10/mobile/customer/detail-9876\"}]"));
        // Robolectric records every startActivity intent, and this reads the one the click
        // started; a customer detail-9876 link is expected to lead to order details.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
    }
}
