/*
 * Covers the launch path through StartActivity: the device heartbeat and the splash image fetched
 * from the test server, the skip countdown, a tap on the splash, and the first-run hand-off to
 * WelcomeActivity. The first-load flag in CompanyConfiguration decides between splash and guide,
 * so the splash tests clear it first. AppStart.waitFor takes a step duration and a condition, and
 * each test asserts its boolean result. The last test shows that having built MainActivity once is
 * enough for StartActivity to skip the guide.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.AppStart;
import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.fragment.home.HomeFragment;

import cn.jpush.android.api.JPushInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher splash (image from the shop, countdown, skip, its link), the heartbeat and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Rule
    public final ShopRule shop = new ShopRule();

    @Test
    public void splashShowsTheShopsImageCountsDownAndSkipsToHome() throws Exception {
        // Without clearing the first-load flag, StartActivity goes to the guide instead, as the
        // third test shows.
        CompanyConfiguration.getInstance().setFirstLoad(false);
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // the device's heartbeat reaches the shop, as a guest, with the id JPush registered it under
        assertTrue(AppStart.waitFor(Duration.ZERO, () -> shop.server.data().optJSONObject("device") != null));
        // The stored device must carry the registration id JPush reports for this context, with
        // type "1".
        assertEquals(JPushInterface.getRegistrationID(start), shop.server.data().getJSONObject("device").getString("jpush_registration"));
        assertEquals("1", shop.server.data().getJSONObject("device").getString("type"));
        // the splash address the shop answers is kept, then the countdown starts 3 s in
        assertTrue(AppStart.waitFor(Duration.ZERO, () -> MKStorage.getStringValue(StartActivity.WELCOME_IMAGE, "").endsWith("/img/splash.png")));
        final TextView skip = (TextView) start.findViewById(R.id.gonow);
        // The skip label starts with its countdown prefix only once the countdown is running, so
        // the test waits for the text, not just for the view.
        assertTrue(AppStart.waitFor(Duration.ofMillis(100), () -> skip.getText().toString().startsWith("跳过 ")));
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        // Skipping must open MainActivity with the home fragment's tag and close the splash.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeFragment.TAG, next.getStringExtra("tag"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void tapOnTheSplashOpensItsTopicPage() throws Exception {
        CompanyConfiguration.getInstance().setFirstLoad(false);
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        final TextView skip = (TextView) start.findViewById(R.id.gonow);
        assertTrue(AppStart.waitFor(Duration.ofMillis(100), () -> skip.getText().toString().startsWith("跳过 ")));

        // The splash image links to a topic JSON page, which opens in PageActivity through the
        // targetUrl extra.
        start.findViewById(R.id.img).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("targetUrl").endsWith("/h5/data/appjson_topic_1.json"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void firstRunGoesThroughTheGuideToHome() throws Exception {
        // The first-load flag is left as it is here, and the expected result is the guide.
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        final Intent[] next = {null};
        // peekNextStartedActivity leaves the intent queued, and the assignment inside the lambda
        // keeps a copy so the guide can be built from it below.
        assertTrue(AppStart.waitFor(Duration.ofMillis(250), () -> (next[0] = shadowOf(start).peekNextStartedActivity()) != null));
        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());

        // The guide is built from the exact intent StartActivity sent, so its extras are the real
        // ones.
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next[0]).setup().get();
        AppStart.tapLastGuidePage(welcome); // with no guide images it has gone on by itself
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void onceTheMainScreenWasReachedTheGuideIsNotShownAgain() throws Exception {
        shop.server.stop(); // offline, so the home page never loads
        // Building MainActivity once records that the main screen was reached, which the
        // StartActivity built next reads.
        Robolectric.buildActivity(MainActivity.class).setup();
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        final Intent[] next = {null}; // the main screen's permission request has no component
        // The condition holds only once a started intent names a component, so the main screen's
        // permission intent doesn't end the wait.
        assertTrue(AppStart.waitFor(Duration.ofMillis(250), () -> (next[0] = shadowOf(start).peekNextStartedActivity()) != null && next[0].getComponent() != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
