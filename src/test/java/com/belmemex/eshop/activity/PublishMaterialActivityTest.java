/*
 * Walks from a goods detail page to its materials list, then edits and publishes the current
 * user's material. It then checks the server's stored post and fetches its picture address over
 * HTTP. Each activity is built from the intent the previous one started, so extras pass exactly as
 * in the app. Every step waits for its asynchronous load before clicking.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.fragment.BbsFragmentTest;
import com.belmemex.eshop.model.PageExtras;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

/** The goods detail's materials show my material's text; editing it and publishing stores it at the shop. */
@RunWith(RobolectricTestRunner.class)
public class PublishMaterialActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void editedMaterialPublished() throws Exception {
        shop.login();
        Thread.sleep(1100); // the detail page ignores a tap within a second of the last one
        // A bare BaseFragmentActivity serves only as the context whose started intent captures
        // what DetailActivity.start builds.
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        DetailActivity.start(from, new PageExtras().setItemUid("1007"));
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        final View entrance = detail.findViewById(R.id.iv_share_entrance); // 素材, shown with the item's pictures
        // The entrance stays hidden until the item's pictures load, so waiting for VISIBLE means
        // waiting for the detail data.
        ShopRule.waitFor(() -> entrance.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, entrance.getVisibility());
        entrance.performClick();
        final GoodsMaterialActivity materials = Robolectric.buildActivity(GoodsMaterialActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        final View root = materials.getWindow().getDecorView();
        // The material text is searched for anywhere in the decor view because the content list
        // fills after a request.
        ShopRule.waitFor(() -> BbsFragmentTest.findText(root, "每天一袋坚果，营养均衡。") != null);

        materials.rvHead.findViewHolderForAdapterPosition(1).itemView.performClick(); // 我的
        // After switching tabs, row 0's option button only shows once my materials have loaded, so
        // both the view holder and its visibility are polled.
        ShopRule.waitFor(() -> materials.rvContent.findViewHolderForAdapterPosition(0) != null
                && materials.rvContent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_option).getVisibility() == View.VISIBLE);
        materials.rvContent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_option).performClick();
        // The option menu is a PopupWindow, reached through the application shadow; its edit entry
        // starts the editor.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(materials).getNextStartedActivity();
        // The editor receives the current material text as the "content" extra.
        assertEquals("每天一袋坚果，营养均衡。", edit.getStringExtra("content"));

        final PublishMaterialActivity activity = Robolectric.buildActivity(PublishMaterialActivity.class, edit).setup().get();
        activity.edtContent.setText("办公室零食首选");
        BbsFragmentTest.findText(activity.titleBar, "发布").performClick();
        ShopRule.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The edited material is read from index 2 of the posts and must keep id 6003 after
        // publishing.
        JSONObject post = shop.server.data().getJSONObject("bbs").getJSONArray("posts").getJSONObject(2);
        assertEquals("6003", post.getString("id"));
        assertEquals("办公室零食首选", post.getString("title")); // the card and its edit show the title
        // its picture is kept as the address it was sent with, and loads from there
        assertEquals(1, post.getJSONArray("lstPics").length());
        // A real HTTP request to the stored address proves the picture is still served, and served
        // as a PNG.
        HttpURLConnection picture = (HttpURLConnection) new URL(post.getJSONArray("lstPics").getString(0)).openConnection();
        assertEquals(200, picture.getResponseCode());
        assertEquals("image/png", picture.getContentType());
        picture.disconnect();
    }
}
