/*
 * Opens post 6001 as the seed user and checks each interaction twice: on screen through the
 * counters, and in the server's data by looking the post up in bbs.posts. Each step clicks, idles
 * the main looper so posted work runs, then waits on a counter or the stored data, because answers
 * come back from the server asynchronously. The comment list is scrolled to bring the older
 * comment into view before its reply is tapped.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.json.JSONObject;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Read a post, like it, comment on it and reply to a comment; the shop keeps all three. */
// a tall screen: the stand-in layout stacks every bar above the list, which needs room to show the post header
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner.class)
public class BbsDetailActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * A linear search by id string; returns null when no post has that id.
     */
    private JSONObject post(String id) throws Exception {
        org.json.JSONArray posts = shop.server.data().getJSONObject("bbs").getJSONArray("posts");
        for (int i = 0; i < posts.length(); i++) if (id.equals(posts.getJSONObject(i).getString("id"))) return posts.getJSONObject(i);
        return null;
    }

    @Test
    public void likeCommentAndReplyReachTheShop() throws Exception {
        shop.login();
        final BbsDetailActivity activity = Robolectric.buildActivity(BbsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BbsDetailActivity.class).putExtra("contentId", "6001")).setup().get();
        // A comment count of 1 from the server shows that the post has loaded.
        ShopRule.waitFor(() -> "1".equals(activity.tvCommentNum.getText().toString()));
        assertEquals("1", activity.tvCommentNum.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the list lays out the post header

        activity.findViewById(R.id.cl_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The like counter reaching 1 shows the server answered; the stored likes must then hold
        // exactly one entry.
        ShopRule.waitFor(() -> "1".equals(activity.tvPraiseNum.getText().toString()));
        assertEquals(1, post("6001").getJSONArray("likes").length());

        activity.findViewById(R.id.cl_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.et_write.setText("写得好");
        activity.findViewById(R.id.tv_send).performClick();
        ShopRule.waitFor(() -> "2".equals(activity.tvCommentNum.getText().toString()));
        assertEquals("2", activity.tvCommentNum.getText().toString());
        // The new comment is stored after the existing one, at index 1.
        assertEquals("写得好", post("6001").getJSONArray("comments").getJSONObject(1).getString("text"));

        // reply to the first comment ("很有用，谢谢"), listed under the post and the new one
        ShopRule.waitFor(() -> activity.rv_comment.getAdapter().getItemCount() == 3);
        // Rows are the post header at 0, the new comment at 1 and the first comment at 2; the view
        // holder at 2 exists only after the scroll and a frame of layout.
        activity.rv_comment.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        android.view.View oldest = activity.rv_comment.findViewHolderForAdapterPosition(2).itemView;
        oldest.findViewById(R.id.tv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.et_write.setText("同感");
        activity.findViewById(R.id.tv_send).performClick();
        // The wait polls this same object, so the reply must land in it as a children entry.
        final org.json.JSONObject first = post("6001").getJSONArray("comments").getJSONObject(0);
        ShopRule.waitFor(() -> first.has("children") && first.optJSONArray("children").length() > 0);
        assertEquals("同感", first.getJSONArray("children").getJSONObject(0).getString("text"));
    }
}
