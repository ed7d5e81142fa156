package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.item.get.MKItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 速发: the store nearest the default address serves its goods of the first category. */
@RunWith(RobolectricTestRunner.class)
public class FastToSendActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void nearestStoreGoodsAreListedForTheDefaultAddress() {
        shop.login();
        FastToSendActivity a = Robolectric.buildActivity(FastToSendActivity.class).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        ShopRule.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals("南京东路100号1001室", ((TextView) a.findViewById(R.id.tv_address_chose)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_goods).getVisibility());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) names.add(((MKItem) grid.getAdapter().getItem(i)).getItem_name());
        assertEquals(4, names.size()); // the goods of store 1 (南京东路店), not of all shops
        assertTrue(names.contains("爱他美婴儿配方奶粉1段"));
    }
}
