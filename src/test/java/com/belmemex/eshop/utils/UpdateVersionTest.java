/*
 * Sets the installed versionName through Robolectric's package manager, starts MainActivity on the
 * home tab and waits for the start-up check to raise an AlertDialog built from the shop's version
 * data. The first test accepts the offer and follows the download into the APK folder. The second
 * shows that versions compare part by part, and the third covers a forced update. The UpdateDialog
 * singleton keeps its showing flag across tests, so a test that leaves it set must clear it.
 */
package com.belmemex.eshop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.belmemex.eshop.AppStart;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.custom.UpdateDialog;
import com.belmemex.eshop.fragment.home.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.ZipFile;

/** The update check at start offers the shop's newer version and downloads its APK from the shop. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {
    @Rule
    public final ShopRule shop = new ShopRule();

    /**
     * listFiles returns null when the APK folder does not exist yet. Both that and an empty array
     * count as nothing downloaded.
     */
    private static File downloadedApk() {
        File[] apks = new File(FileUtil.getApkPath(FileUtil.APK_PATH)).listFiles((dir, name) -> name.endsWith(".apk"));
        return apks == null || apks.length == 0 ? null : apks[0];
    }

    @Test
    public void newerVersionIsOfferedAndItsApkDownloadsFromTheShop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.0";
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tag", HomeFragment.TAG)).setup().get();
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.1.0", shadowOf(offer).getTitle().toString());
        assertTrue(offer.getButton(DialogInterface.BUTTON_NEGATIVE).isShown()); // optional: 2.0.0 is not below min_ver

        // Checked before the click, so the file found later comes from this download.
        assertNull(downloadedApk());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait also needs updateDialogIsShowing to be false, so the dialog has closed before
        // the file is opened.
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> downloadedApk() != null && !UpdateDialog.getInstance(main).updateDialogIsShowing));
        try (ZipFile apk = new ZipFile(downloadedApk())) {
            // version.txt inside the zip must hold 2.1.0, which ties the file to the version the
            // dialog offered.
            assertEquals("2.1.0", new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        // the shop's package is not signed like this app, so it is not handed to the installer
        Intent started;
        // Drains every intent the activity started and fails on any ACTION_VIEW among them.
        while ((started = shadowOf(main).getNextStartedActivity()) != null) {
            assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        }
    }

    @Test
    public void versionsCompareByPartNotByDigits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Part by part, 2.0.10 is below 2.1.0 because 0 < 1 in the second part. Running the digits
        // together (2010 against 210) would call it newer and show no offer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.10";
        Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tag", HomeFragment.TAG)).setup();
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("发现新版本 2.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void versionBelowMinVerMustUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 0.9.0 is below the shop's min_ver, which turns the offer into a forced update with its
        // own message.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tag", HomeFragment.TAG)).setup().get();
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您好，当前版本过低，请升级至最新版本", shadowOf(offer).getMessage().toString());
        assertFalse(offer.getButton(DialogInterface.BUTTON_NEGATIVE).isShown()); // no "later"
        assertTrue(UpdateDialog.getInstance(main).updateDialogIsShowing);
        UpdateDialog.getInstance(main).updateDialogIsShowing = false; // the singleton outlives this test
    }
}
