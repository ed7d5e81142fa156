package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.fragment.BbsFragmentTest;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** Job 62: editing my goods material's text and publishing it stores it at the shop. */
@RunWith(RobolectricTestRunner.class)
public class PublishMaterialActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void editedMaterialPublished() throws Exception {
        shop.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishMaterialActivity.class)
                .putExtra("material_id", "6003").putExtra("content", "每天一袋坚果，营养均衡。").putExtra("item_id", "1007")
                .putStringArrayListExtra("imageList", new ArrayList<>(Collections.singletonList("/img/material1.png")));
        final PublishMaterialActivity activity = Robolectric.buildActivity(PublishMaterialActivity.class, intent).setup().get();
        activity.edtContent.setText("办公室零食首选");
        BbsFragmentTest.findText(activity.titleBar, "发布").performClick();
        ShopRule.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject post = shop.server.data().getJSONObject("bbs").getJSONArray("posts").getJSONObject(2);
        assertEquals("6003", post.getString("id"));
        assertEquals("办公室零食首选", post.getString("title")); // the card and its edit show the title
    }
}
