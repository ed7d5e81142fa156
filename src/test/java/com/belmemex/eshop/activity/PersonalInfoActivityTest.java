package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 个人资料: the profile is shown from the shop; a choice in a dialog is saved at once. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void profileShowsTheUserAndAChosenGenderIsSaved() throws Exception {
        shop.login();
        final PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        ShopRule.waitFor(() -> "小明".equals(activity.text_name.getText().toString()));
        assertEquals("小明", activity.text_name.getText().toString());
        assertEquals("男", activity.text_sex.getText().toString());
        assertEquals("13800000001", activity.isBind.getText().toString());

        activity.lyt_sex.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.lyt_female).performClick();
        final JSONObject user = shop.server.data().getJSONArray("users").getJSONObject(0);
        ShopRule.waitFor(() -> "2".equals(user.optString("info_gender")));

        assertEquals("女", activity.text_sex.getText().toString());
        assertEquals("2", user.getString("info_gender"));
        assertEquals("1990-01-01", user.getString("info_birthday"));

        // a bound mobile row leads to changing it on the security screen
        activity.lyt_phone.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-arm
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.getBooleanExtra("modifyBindPhone", false));
    }
}
