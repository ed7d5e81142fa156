package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belmemex.eshop.AppStart;
import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.application.CompanyConfiguration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: a tap on the splash image opens the page its link names. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityLinkTest {
    @Rule
    public final ShopRule shop = new ShopRule();

    @Test
    public void tapOnTheSplashOpensItsTopicPage() throws Exception {
        CompanyConfiguration.getInstance().setFirstLoad(false);
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        final TextView skip = (TextView) start.findViewById(R.id.gonow);
        assertTrue(AppStart.waitFor(Duration.ofMillis(100), () -> skip.getText().toString().startsWith("跳过 ")));

        start.findViewById(R.id.img).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("targetUrl").endsWith("/h5/data/appjson_topic_1.json"));
        assertTrue(start.isFinishing());
    }
}
