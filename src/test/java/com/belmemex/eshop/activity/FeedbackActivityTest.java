/*
 * Submits feedback text through FeedbackActivity. It checks the success toast, that the screen
 * finishes, and the content the shop stored.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Setting → 意见反馈: the text reaches the shop. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void sentFeedbackIsStoredByTheShopAndTheScreenCloses() throws Exception {
        shop.login();
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content_text)).setText("  希望多些母婴用品  ");
        // The text has spaces at both ends but is stored without them, so it is trimmed on the way
        // to the shop.
        activity.findViewById(R.id.commit).performClick();
        // Finishing is waited for as the sign that the submission has completed.
        ShopRule.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("提交成功，感谢您的建议~", ShadowToast.getTextOfLatestToast());
        JSONArray stored = shop.server.data().getJSONArray("feedback");
        // The newest feedback entry is the last one in the shop's array.
        assertEquals("希望多些母婴用品", stored.getJSONObject(stored.length() - 1).getString("content"));
    }
}
