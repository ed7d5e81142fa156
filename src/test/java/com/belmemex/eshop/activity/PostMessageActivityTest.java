/*
 * Opens the post editor with a module key in the "modules" extra and waits for the module's
 * display name to load. It types a title and body, then taps the title bar's 发布 text. It checks
 * that the activity finished, the toast, and the last post the server stored.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.fragment.BbsFragmentTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Writing a title and text in the module the tab handed over publishes the article. */
@RunWith(RobolectricTestRunner.class)
public class PostMessageActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void articlePublishedToTheModule() throws Exception {
        shop.login();
        // The "modules" extra carries only the key "baby"; the screen resolves it to the display
        // name the test waits for.
        final PostMessageActivity activity = Robolectric.buildActivity(PostMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostMessageActivity.class).putExtra("modules", "baby")).setup().get();
        final TextView plate = (TextView) activity.findViewById(R.id.tv_post_type);
        ShopRule.waitFor(() -> "育儿经验".equals(plate.getText().toString()));
        assertEquals("育儿经验", plate.getText().toString());

        ((EditText) activity.findViewById(R.id.et_title)).setText("辅食添加顺序");
        ((EditText) activity.findViewById(R.id.et_content_first)).setText("先米粉后菜泥。");
        // findText searches the title bar's views for the one showing the given text, so the
        // publish button is found by its label.
        BbsFragmentTest.findText(activity.findViewById(R.id.title_bar), "发布").performClick();
        // Publishing goes through the server; the activity finishes only once the answer arrives,
        // so finishing is the signal to check results.
        ShopRule.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("发布完成", ShadowToast.getTextOfLatestToast());
        JSONArray posts = shop.server.data().getJSONObject("bbs").getJSONArray("posts");
        // New posts are appended, so the last element is the one just sent.
        JSONObject last = posts.getJSONObject(posts.length() - 1);
        assertEquals("辅食添加顺序", last.getString("title"));
        assertEquals("baby", last.getString("module"));
        // A category id of "1" is stored alongside the module, although the test passed only the
        // module key.
        assertEquals("1", last.getString("modulecatId"));
    }
}
