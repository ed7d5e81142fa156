/*
 * Opens MainActivity on its BBS tab against the test shop. One test waits for a post title, taps
 * that post's card and then the post button, and checks the intent each tap starts. The other
 * destroys the activity right after setup and keeps running the main looper for about a second, so
 * a late answer reaches a dead screen; it passes if nothing throws.
 */
package com.belmemex.eshop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.BbsDetailActivity;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.PostMessageActivity;
import com.belmemex.eshop.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The BBS tab shows the forum's tabs and the first tab's posts; a card opens its post, "发帖" the editor for that module.
 * A forum left before its tabs come takes their late answer quietly. */
@RunWith(RobolectricTestRunner.class)
public class BbsFragmentTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Returns the first TextView whose text matches exactly, checking the root first and then its
     * children depth-first, or null if none matches.
     */
    public static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void bbsTabShowsForumTabsAndPosts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tag", BbsFragment.TAG)).setup().get();
        View root = main.getWindow().getDecorView();
        ShopRule.waitFor(() -> findText(root, "每日坚果晒单") != null);
        assertTrue(findText(root, "育儿") != null);
        assertTrue(findText(root, "每日坚果晒单") != null);

        View card = findText(root, "每日坚果晒单");
        while (card.findViewById(R.id.cl_item) == null) card = (View) card.getParent();
        card.findViewById(R.id.cl_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BbsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6002", detail.getStringExtra("contentId"));

        main.findViewById(R.id.tv_post_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-arms its clicks
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(PostMessageActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("recommend", post.getStringExtra("modules"));
    }

    @Test
    public void forumLeftBeforeItsTabsComeTakesTheirAnswerQuietly() throws Exception {
        // this build is the shop's latest version, so no update check is left open
        Application app = RuntimeEnvironment.getApplication();
        // getInternalMutablePackageInfo changes the package manager's record in place, so the
        // app's own version lookup reads 2.1.0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tag", BbsFragment.TAG)).setup();
        main.pause().stop().destroy(); // the user leaves at once
        // Forty rounds of 25 ms give the network answer about one second to arrive and be
        // dispatched on the main looper. An exception thrown while handling it fails the test
        // here.
        for (int i = 0; i < 40; i++) { // the tabs' answer comes while the screen is gone
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The main check is that the loop above threw nothing; isDestroyed only confirms that the
        // lifecycle ran to its end.
        assertTrue(main.get().isDestroyed());
    }
}
