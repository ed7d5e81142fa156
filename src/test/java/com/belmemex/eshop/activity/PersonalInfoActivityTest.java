/*
 * Drives the profile screen under Robolectric against the rule's shop server. Each test logs in,
 * builds the activity, waits for the profile to load asynchronously, then clicks rows and dialog
 * choices. It checks both the views and the user JSON the server stores. The first test changes
 * the gender through a dialog, then follows the bound-phone row to the security screen. The second
 * test picks a generated PNG as the avatar, waits for the upload to reach the server, and reopens
 * the profile to check the downloaded picture.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** 个人资料: the profile is shown from the shop; a choice in a dialog is saved at once. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    /**
     * JUnit builds a new instance of the test class for every test method, so each test gets its
     * own ShopRule.
     */
    @Rule
    public ShopRule shop = new ShopRule();
    /**
     * Holds the generated avatar PNG; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void profileShowsTheUserAndAChosenGenderIsSaved() throws Exception {
        shop.login();
        final PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The profile fills asynchronously after setup(), so the test polls until the name appears
        // instead of asserting at once against empty views.
        ShopRule.waitFor(() -> "小明".equals(activity.text_name.getText().toString()));
        assertEquals("小明", activity.text_name.getText().toString());
        assertEquals("男", activity.text_sex.getText().toString());
        assertEquals("13800000001", activity.isBind.getText().toString());

        // Idling the main looper after the click runs the queued work that shows the gender
        // dialog, so getLatestDialog() can find it.
        activity.lyt_sex.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.lyt_female).performClick();
        // This is the live JSON the server keeps, so the lambda below sees the stored gender
        // change as soon as the save request is handled.
        final JSONObject user = shop.server.data().getJSONArray("users").getJSONObject(0);
        // Tapping the female row saves at once with no confirm step; the server keeps gender as
        // the string code "2".
        ShopRule.waitFor(() -> "2".equals(user.optString("info_gender")));

        assertEquals("女", activity.text_sex.getText().toString());
        assertEquals("2", user.getString("info_gender"));
        // The birthday is asserted too, so a save that dropped or reset other profile fields would
        // fail here.
        assertEquals("1990-01-01", user.getString("info_birthday"));

        // a bound mobile row leads to changing it on the security screen
        activity.lyt_phone.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-arm
        // getNextStartedActivity hands back the intent the row started without launching it; it
        // must target SecurityActivity with modifyBindPhone set to true.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.getBooleanExtra("modifyBindPhone", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, up to the image host and back
    public void aNewAvatarShowsBackOnTheProfile() throws Exception {
        shop.login();
        // Storage permissions are granted before the screen is built, so the photo picker flow is
        // not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        activity.findViewById(R.id.change_user_headpic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pick intent comes from the started-for-result list, so the same intent can be
        // matched when the result is delivered back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = tmp.newFile("avatar.png");
        // A solid 40 by 40 red image keeps the later centre-pixel check clear of scaling or
        // compression loss.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers RESULT_OK with a file URI to the temporary PNG, as a gallery
        // would, and this sets off the upload.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file://" + photo.getAbsolutePath())));
        final JSONObject user = shop.server.data().getJSONArray("users").getJSONObject(0);
        // The upload is finished once the server has recorded an image-host address as the
        // customer image.
        ShopRule.waitFor(() -> user.optString("customerImage").startsWith("http://img1.pic.shop.example/"));

        // the profile opened again loads the avatar from the image host
        final PersonalInfoActivity again = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // A second, separately built screen must load the picture, which shows that the avatar
        // comes back from the server and not from the locally chosen bitmap.
        ShopRule.waitFor(() -> isRed(again.viewHeadpic.getDrawable()));
        assertTrue(isRed(again.viewHeadpic.getDrawable()));
    }

    /** A picture (not the default head) whose middle is red, as the uploaded photo (a JPEG copy of it). */
    private static boolean isRed(Drawable drawable) {
        // Anything that is not a BitmapDrawable yields false, so a placeholder or not-yet-loaded
        // image keeps the poll waiting.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Samples only the centre pixel and allows a margin. Pure red (255, 0, 0) passes, while
        // white (255, 255, 255) fails on green.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }
}
