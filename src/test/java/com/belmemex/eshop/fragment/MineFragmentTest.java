/*
 * Opens the main screen straight on the Mine tab for the signed-in seed user and waits for the
 * user's name and the unreceived-orders badge to load. It then checks all three order badges.
 * Tapping settings must start SettingActivity carrying a user object whose mobile matches the seed
 * user. Started activities are read from Robolectric's queue, and any that are not the settings
 * screen are skipped.
 */
package com.belmemex.eshop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.SettingActivity;
import com.brilelia.lib.business.user.userInfo.MKUserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab: the signed-in user's name, order badges, and the settings entry carrying the user. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void mineTabShowsUserAndOrderBadgesAndOpensSettingsWithTheUser() {
        shop.login();
        Application app = RuntimeEnvironment.getApplication();
        // this build is the shop's latest version, so no update dialog comes up
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tag", MineFragment.TAG)).setup().get();
        final MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.TAG);
        // The name and the badge are filled after setup returns, so the assertions wait until both
        // have arrived.
        ShopRule.waitFor(() -> "小明".equals(mine.tv_user_name.getText().toString()) && mine.unreceiveNum.getVisibility() == View.VISIBLE);

        assertEquals("小明", mine.tv_user_name.getText().toString());
        // the seed user has one delivered and one received order, none unpaid
        assertEquals("1", mine.unreceiveNum.getText().toString());
        assertEquals("1", mine.uncommentNum.getText().toString());
        // With zero unpaid orders the badge is hidden instead of showing 0.
        assertEquals(View.GONE, mine.unpayNum.getVisibility());

        main.findViewById(R.id.mine_setting).performClick();
        // Runs queued main-looper work so that any start posted by the click is recorded before
        // the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent setting = shadowOf(main).getNextStartedActivity();
        // Screens started earlier, for instance during setup, are drained until the settings
        // intent turns up or the queue runs out (null).
        while (setting != null && !SettingActivity.class.getName().equals(setting.getComponent().getClassName())) {
            setting = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(setting != null);
        // The user travels as a serializable extra under mkUserInfo, and its mobile must be the
        // signed-in seed user's.
        assertEquals("13800000001", ((MKUserInfo) setting.getSerializableExtra("mkUserInfo")).getMobile());
    }
}
