/*
 * Drives MiPushReceiver.onReceive directly with hand-built intents, in the order a device would
 * see them: a register command, a pass-through message, then a clicked notification. The register
 * step is checked in two places: the shop server's stored device record and MKStorage. The click
 * is checked through Robolectric's record of the next started activity. All three steps share one
 * receiver and the application context.
 */
package com.belmemex.eshop.mipush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.MyOrderActivity;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Xiaomi push registers the device with the shop, lets a plain-text message go and opens a tapped notification's order-list link. */
@RunWith(RobolectricTestRunner.class)
public class MiPushReceiverTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void registrationReachesShopAndTapOpensLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without a device record, optJSONObject("device") in the later wait returns null, and the
        // optString call on it would throw instead of waiting.
        ShopRule.waitFor(() -> shop.server.data().has("device")); // the launch's own JPush registration is in first
        MiPushReceiver receiver = new MiPushReceiver();
        receiver.onReceive(app, new Intent().putExtra(PushMessageReceiver.EXTRA_COMMAND,
                new MiPushCommandMessage("register", 0L, Collections.singletonList("mi-rid-1"))));
        // Registration reaches the shop asynchronously, so the wait polls until the Xiaomi
        // register id shows up in the device record's jpush_registration field.
        ShopRule.waitFor(() -> "mi-rid-1".equals(shop.server.data().optJSONObject("device").optString("jpush_registration")));
        assertEquals("mi-rid-1", shop.server.data().getJSONObject("device").getString("jpush_registration"));
        assertEquals("mi-rid-1", MKStorage.getStringValue("mi_regId", ""));

        MiPushMessage text = new MiPushMessage();
        text.setContent("新品上架"); // a pass-through text that is no JSON is let go
        // No assertion follows this call. The step passes as long as onReceive returns without
        // throwing on content that is not JSON.
        receiver.onReceive(app, new Intent().putExtra(PushMessageReceiver.EXTRA_MESSAGE, text)
                .putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_PASS_THROUGH));

        MiPushMessage message = new MiPushMessage();
        // The link travels in a URI map extra. Its path picks the order list screen, and
        // order_type=1 from its query comes out as a string extra on the started intent.
        message.setExtra(Collections.singletonMap("URI", "http://192.168.1.10/mobile/customer/myorder.html?order_type=1"));
        receiver.onReceive(app, new Intent().putExtra(PushMessageReceiver.EXTRA_MESSAGE, message)
                .putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_CLICKED));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("order_type"));
    }
}
