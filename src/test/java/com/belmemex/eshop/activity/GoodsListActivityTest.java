/*
 * Exercises GoodsListActivity's grid with Robolectric. goods reads the uids the grid adapter holds
 * at that moment, and tap lays out a RecyclerView and clicks inside one row. Each test waits on
 * those readings because results arrive asynchronously from the ShopRule server. The first test
 * checks sort order and the brand filter for category 1. The second signs in, opens category 31
 * with SKU selection enabled, and checks that the cart line the server records has the chosen SKU
 * and a quantity of one.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.belmemex.eshop.AppStart;
import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.item.get.MKItem;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A category's goods list sorts by price and narrows to the brand picked in the filter bar; its cart icon puts a goods in the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** The uids of the goods the grid shows, in order. */
    static List<String> goods(GoodsListActivity activity) {
        // The grid is reached through the generic AdapterView type with an unchecked cast, so the
        // helper depends only on it being adapter-backed.
        ListAdapter adapter = ((android.widget.AdapterView<ListAdapter>) activity.findViewById(R.id.gridView)).getAdapter();
        List<String> uids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Entries that are not MKItem are skipped, so only goods uids go into the list and its
            // size counts goods alone.
            if (adapter.getItem(i) instanceof MKItem) {
                uids.add(((MKItem) adapter.getItem(i)).getItem_uid());
            }
        }
        return uids;
    }

    /** Lays the recycler out and taps its row's view of the given id. */
    static void tap(RecyclerView recycler, int position, int id) {
        // A RecyclerView has no row view holders until it is measured and laid out. Without these
        // two calls findViewHolderForAdapterPosition would find no row to click.
        recycler.measure(1080, 400);
        recycler.layout(0, 0, 1080, 400);
        RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(position);
        (id == 0 ? row.itemView : row.itemView.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoryGoodsSortByPriceAndFilterByBrand() {
        final GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                        .putExtra("cateName", "母婴").putExtra("cateIds", "1")).setup().get();
        // Waiting on a count of four keeps the order assertion from seeing a grid that is still
        // empty or half filled.
        ShopRule.waitFor(() -> goods(list).size() == 4);
        assertEquals("[1003, 1001, 1004, 1002]", goods(list).toString()); // 人气

        list.findViewById(R.id.rl_price).performClick();
        // The test waits on the new first uid, not the size, because sorting keeps the same four
        // goods and only the order shows that the reply arrived.
        ShopRule.waitFor(() -> goods(list).get(0).equals("1004"));
        assertEquals("[1004, 1003, 1002, 1001]", goods(list).toString()); // 价格从低到高

        // Tapping the first filter-bar entry fills view_item_sub_grid with its values. The next
        // tap picks the first value, which narrows the four goods to two.
        tap((RecyclerView) list.findViewById(R.id.sticky_stick), 0, R.id.tv_text); // 品牌
        RecyclerView values = (RecyclerView) list.findViewById(R.id.view_item_sub_grid);
        tap(values, 0, 0); // 爱他美
        ShopRule.waitFor(() -> goods(list).size() == 2);
        assertEquals("[1002, 1001]", goods(list).toString());
    }

    @Test
    public void cartIconOnAGoodsAddsItsSkuToTheCart() throws Exception {
        shop.login();
        final GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                        .putExtra("cateIds", "31").putExtra("skuNeedFlag", 1)).setup().get();
        // AppStart.waitFor returns whether the condition came true, so the assert fails the test
        // here instead of letting it go on with an empty grid.
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> goods(list).size() == 2));
        AdapterView<ListAdapter> grid = (AdapterView<ListAdapter>) list.findViewById(R.id.gridView);
        // The grid needs an exact size and a layout pass before getChildAt returns row views that
        // can be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.add_shop_cart).performClick(); // 三只松鼠碧根果, one SKU
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button of the SKU panel opened by the cart icon is what leads to the success
        // toast and the cart line checked below.
        list.findViewById(R.id.sku_confirm).performClick();
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast())));
        // The cart line is read from the server data through DetailActivityTest's helper, which
        // the detail page tests share.
        JSONObject line = DetailActivityTest.lastCartLine(shop);
        assertEquals("100801", line.getString("sku_uid"));
        assertEquals(1, line.getInt("number"));
    }
}
