/*
 * Follows the comment flow from the received order. The order list's right button starts
 * OrderCommentActivity, and the test builds that activity from the recorded intent. It types text,
 * picks a photo through the dialog and an ACTION_PICK result, then sends. Finally it reopens the
 * order list to read the order's new state. The photo is a real PNG written to a TemporaryFolder,
 * so the file URI handed back to the screen points at a readable image.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** 评价订单 from the received order's row: text and a gallery photo, uploaded, then the comment sent. */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void commentWithAPhotoIsSentAndTheOrderBecomesCommented() throws Exception {
        shop.login();
        Application app = RuntimeEnvironment.getApplication();
        // Granting both storage permissions beforehand lets the photo-picking path run without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListView lv = MyOrderActivityTest.open("0", 2);
        MyOrderActivityTest.row(lv, 0).findViewById(R.id.btn_right).performClick();
        // open does not return the list's activity, so the started intent is read from the
        // application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderCommentActivity.class.getName(), next.getComponent().getClassName());

        OrderCommentActivity a = Robolectric.buildActivity(OrderCommentActivity.class, next).setup().get();
        ((TextView) a.findViewById(R.id.commentContent)).setText("很好用");
        a.findViewById(R.id.addPhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
        // Idling runs the dialog's click handling, so the pick intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = tmp.newFile("gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file://" + photo.getAbsolutePath())));
        RecyclerView photos = (RecyclerView) a.findViewById(R.id.commentPhotos);
        // The photo list fills only once the returned image has been handled, so its count of 1 is
        // awaited before sending.
        ShopRule.waitFor(() -> photos.getAdapter().getItemCount() == 1);
        assertEquals(1, photos.getAdapter().getItemCount());

        a.findViewById(R.id.sendComment).performClick(); // the photo goes up first, then the comment
        ShopRule.waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Opening the all tab again reloads the orders from the server, so row 0, the received
        // order, must now read 已评价.
        assertEquals("已评价", MyOrderActivityTest.text(MyOrderActivityTest.row(MyOrderActivityTest.open("0", 2), 0), R.id.pay_status));
    }
}
