package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Consignee addresses (job 47): the list shows the saved address; tapping it edits it on the shop. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void editingTheListedAddressSavesItOnTheShop() throws Exception {
        shop.login();
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        final ListView list = manage.findViewById(R.id.address_list);
        ShopRule.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent edit = shadowOf(manage).getNextStartedActivity();
        assertEquals(AddressEditActivity2.class.getName(), edit.getComponent().getClassName());

        final AddressEditActivity2 editor = Robolectric.buildActivity(AddressEditActivity2.class, edit).setup().get();
        EditText address = editor.findViewById(R.id.address_manage_address);
        assertEquals("南京东路100号1001室", address.getText().toString());
        address.setText("南京东路300号");
        editor.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShopRule.waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());
        JSONObject saved = shop.server.data().getJSONArray("users").getJSONObject(0).getJSONArray("consignees").getJSONObject(0);
        assertEquals("南京东路300号", saved.getString("address"));
        assertEquals("小明", saved.getString("consignee"));
    }
}
