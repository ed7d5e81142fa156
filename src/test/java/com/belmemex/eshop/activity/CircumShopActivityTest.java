package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.foundation.storage.MKStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** 选择自提门店: the stores nearest the stored location come first; the chosen one goes back to the order. */
@RunWith(RobolectricTestRunner.class)
public class CircumShopActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void nearestStoreFirstAndChosenStoreReturned() {
        // the location MainActivity stores (near 徐家汇)
        MKStorage.setStringValue("getCity", "上海市");
        MKStorage.setStringValue("latitude", "31.196");
        MKStorage.setStringValue("longitude", "121.438");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), CircumShopActivity.class).putExtra("listPosition", 0);
        final CircumShopActivity activity = Robolectric.buildActivity(CircumShopActivity.class, pick).setup().get();
        ShopRule.waitFor(() -> activity.listView.getChildCount() == 3);
        assertTrue(((TextView) activity.listView.getChildAt(0)).getText().toString().startsWith("徐家汇店"));

        shadowOf(activity.listView).performItemClick(0);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("13", shadow.getResultIntent().getStringExtra("pickStoreId"));
        assertEquals("徐家汇店", shadow.getResultIntent().getStringExtra("pickStoreName"));
        assertEquals(0, shadow.getResultIntent().getIntExtra("listPosition", -1));
        assertTrue(activity.isFinishing());
    }
}
