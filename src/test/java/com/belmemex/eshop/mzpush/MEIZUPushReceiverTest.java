/*
 * Feeds MEIZUPushReceiver.onReceive two hand-built intents: a register kind with a push id, and a
 * clicked kind with JSON content. It checks that the id lands in the shop's device record and in
 * MKStorage, and that the click starts the order detail screen. The first wait needs the launch
 * registration's device record to exist before the register is sent.
 */
package com.belmemex.eshop.mzpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.OrderDetailActivity;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Meizu push registers the device with the shop and opens a tapped notification's link. */
@RunWith(RobolectricTestRunner.class)
public class MEIZUPushReceiverTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void registrationReachesShopAndTapOpensLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShopRule.waitFor(() -> shop.server.data().has("device")); // the launch's own JPush registration is in first
        MEIZUPushReceiver receiver = new MEIZUPushReceiver();
        receiver.onReceive(app, new Intent().putExtra(MzPushMessageReceiver.EXTRA_KIND, MzPushMessageReceiver.KIND_REGISTER)
                .putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, "mz-id-1"));
        // The upload is asynchronous, so this polls the jpush_registration field. The assertion
        // after it repeats the check with getJSONObject, so a missing record fails with an
        // exception instead of a null.
        ShopRule.waitFor(() -> "mz-id-1".equals(shop.server.data().optJSONObject("device").optString("jpush_registration")));
        assertEquals("mz-id-1", shop.server.data().getJSONObject("device").getString("jpush_registration"));
        assertEquals("mz-id-1", MKStorage.getStringValue("meizu_pushId", ""));

        // Unlike the Xiaomi click, the link here is a uri field inside JSON content. The
        // detail-9876 path picks OrderDetailActivity.
        receiver.onReceive(app, new Intent().putExtra(MzPushMessageReceiver.EXTRA_KIND, MzPushMessageReceiver.KIND_CLICKED)
                .putExtra(MzPushMessageReceiver.EXTRA_CONTENT, "{\"uri\":\"http://192.168.1.10/mobile/customer/detail-9876\"}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
    }
}
