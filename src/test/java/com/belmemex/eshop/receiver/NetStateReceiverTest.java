/*
 * Starts MainActivity on the home tab, then simulates connectivity changes through the shadow
 * ConnectivityManager and a CONNECTIVITY_ACTION broadcast. Two effects are watched:
 * BrileliaLib.networkAviliable going false on loss, and the home page's top_json cache in
 * MKStorage being written again on return. Clearing top_json between the two steps is what lets
 * the second wait prove a reload rather than the first load.
 */
package com.belmemex.eshop.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.AppStart;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.fragment.home.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** Losing the network is noted; getting it back reloads the home page. */
@RunWith(RobolectricTestRunner.class)
public class NetStateReceiverTest {
    @Rule
    public final ShopRule shop = new ShopRule();

    /**
     * Sets the active network before broadcasting, so anything reading ConnectivityManager on the
     * broadcast sees the new state. The detailed and coarse states always match, on a WIFI type
     * marked available.
     */
    private static void network(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void networkBackReloadsTheHomePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 2.1.0 is the version the shop offers in the update tests, so no update dialog opens over
        // the home page.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0"; // no update dialog
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("tag", HomeFragment.TAG)).setup();
        // The first top_json write marks the initial home load as done, before the network is
        // touched.
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> MKStorage.getStringValue("top_json", null) != null));

        network(false);
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> !BrileliaLib.networkAviliable));
        MKStorage.setStringValue("top_json", null);

        network(true);
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> MKStorage.getStringValue("top_json", null) != null));
        assertTrue(BrileliaLib.networkAviliable);
    }
}
