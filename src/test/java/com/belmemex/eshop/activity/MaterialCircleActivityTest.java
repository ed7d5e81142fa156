/*
 * Signs in, opens MaterialCircleActivity and waits until the feed text from the server appears. It
 * then checks the feed entry and the poster tab label, using BbsFragmentTest's findText for the
 * view-tree search.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.fragment.BbsFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The material circle shows the shop's tabs with the goods materials feed. */
@RunWith(RobolectricTestRunner.class)
public class MaterialCircleActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void circleShowsMaterialFeedAndPosterTab() {
        // Sign-in comes before the activity is built, so it starts already signed in.
        shop.login();
        MaterialCircleActivity activity = Robolectric.buildActivity(MaterialCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MaterialCircleActivity.class)).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The same text lookup serves as the wait condition and as the assertion that follows.
        ShopRule.waitFor(() -> BbsFragmentTest.findText(root, "三只松鼠每日坚果") != null);
        assertNotNull(BbsFragmentTest.findText(root, "三只松鼠每日坚果"));
        assertNotNull(BbsFragmentTest.findText(root, "海报"));
    }
}
