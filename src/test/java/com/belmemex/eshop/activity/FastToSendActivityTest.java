/*
 * Checks which store 速发 picks and which goods it lists. When logged in, it uses the seed user's
 * default address. As a guest, it grants location permissions and sets a fixed BDLocation near
 * 徐家汇, which is reset in finally. Goods are read from the grid's adapter as MKItem names.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.item.get.MKItem;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** 速发: the store nearest the default address (or, for a guest, the location) serves its goods of the chosen category. */
@RunWith(RobolectricTestRunner.class)
public class FastToSendActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void nearestStoreGoodsAreListedForTheDefaultAddress() {
        shop.login();
        FastToSendActivity a = Robolectric.buildActivity(FastToSendActivity.class).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        // The grid's adapter is set only after the store and its goods have loaded, so the wait
        // covers both a null and an empty adapter.
        ShopRule.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals("南京东路100号1001室", ((TextView) a.findViewById(R.id.tv_address_chose)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_goods).getVisibility());
        List<String> names = new ArrayList<>();
        // Names are collected from the adapter, not from views, so rows that are off screen count
        // too.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) names.add(((MKItem) grid.getAdapter().getItem(i)).getItem_name());
        assertEquals(4, names.size()); // the goods of store 1 (南京东路店), not of all shops
        assertTrue(names.contains("爱他美婴儿配方奶粉1段"));
    }

    @Test
    public void aGuestNearXujiahuiGetsTheGoodsOfTheStoreThere() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted so the screen can read the location set next.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationClient.setLocation(new BDLocation(31.196, 121.438, 10, "上海市", "在徐家汇附近"));
        try {
            FastToSendActivity a = Robolectric.buildActivity(FastToSendActivity.class).setup().get();
            View empty = a.findViewById(R.id.ll_empty_view);
            // 徐家汇店 (零食小铺) has no goods of the first category (母婴)
            ShopRule.waitFor(() -> a.findViewById(R.id.fl_goods).getVisibility() == View.GONE && empty.getVisibility() == View.VISIBLE);
            assertEquals("徐家汇", ((TextView) a.findViewById(R.id.tv_address_chose)).getText().toString());
            ((ScrollIndicatorView) a.findViewById(R.id.goods_indicator)).getItemView(2).performClick(); // 食品
            GridView grid = (GridView) a.findViewById(R.id.gridView);
            // The grid is filled again after the tab change. Two of the store's goods are in 食品.
            ShopRule.waitFor(() -> grid.getAdapter().getCount() > 0);
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals("三只松鼠每日坚果", ((MKItem) grid.getAdapter().getItem(0)).getItem_name());
        } finally {
            // Resetting the location in finally keeps the fixed location away from later tests,
            // even if an assertion fails.
            LocationClient.setLocation(null);
        }
    }
}
