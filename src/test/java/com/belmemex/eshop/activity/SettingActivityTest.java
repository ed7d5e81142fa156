/*
 * Exercises the cache-clearing and logout rows of SettingActivity. open starts the activity with a
 * default MKUserInfo under the mkUserInfo key. confirm taps a row, takes the latest dialog
 * Robolectric recorded and presses its method_two button. It idles the main looper after each
 * click, so the dialog exists and its action has run before the test checks the results.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.userInfo.MKUserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Settings (opened from the Mine tab with the user): clear the cache, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    private SettingActivity open() {
        // A default-constructed MKUserInfo is enough for both rows tested here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("mkUserInfo", new MKUserInfo());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** Clicks the confirm button ("确定") of the dialog the row opened. */
    private static void confirm(SettingActivity activity, int row) {
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row's click must have shown its dialog by now, since the button is looked up on the
        // most recent dialog only.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.method_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearCacheEmptiesTheCacheDirAndShowsTheNewSize() throws Exception {
        // One 2048-byte file in a subfolder of the cache dir: 2048 / 1024 = 2, which the screen
        // must show as 2.00KB, so the size has to include nested folders and be formatted to two
        // decimals.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity activity = open();
        assertEquals("2.00KB", activity.text_cache_size.getText().toString());

        confirm(activity, R.id.lyt_clean);

        assertFalse(cached.exists());
        // After confirming, the file itself must be gone and the label must be recomputed to 0B
        // instead of keeping the old size.
        assertEquals("0B", activity.text_cache_size.getText().toString());
    }

    @Test
    public void logoutEndsTheSessionAndGoesHome() {
        shop.login();
        SettingActivity activity = open();

        confirm(activity, R.id.logout);
        // Logout finishes asynchronously here, so the test waits for isLogin to turn false before
        // it reads the started activity.
        ShopRule.waitFor(() -> !MKUserCenter.isLogin());

        assertFalse(MKUserCenter.isLogin());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Exactly one activity is started, MainActivity, and nothing after it.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
