/*
 * Covers the Classify tab and the standalone ClassifyActivity with one helper, openCategory: it
 * waits for three top categories, unfolds one, taps a cell of its grid and returns the started
 * intent. The brand tests swipe the tab's pager to its second page, tap the second recommended
 * brand and build BrandActivity from the started intent. They check its name and goods, and that a
 * price sort tapped right after a sales sort is the order finally shown. Each AppStart.waitFor
 * result is asserted true, so a condition that never holds fails the test.
 */
package com.belmemex.eshop.fragment.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmemex.eshop.AppStart;
import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.BrandActivity;
import com.belmemex.eshop.activity.ClassifyActivity;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.activity.MainActivity;
import com.brilelia.lib.business.item.get.MKItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The Classify tab's categories lead to a goods list, its brand wall to a brand page. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Selects the Classify tab through the tag extra that MainActivity reads at start.
     */
    private MainActivity openClassifyTab() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("tag", ClassifyFragment.TAG)).setup().get();
    }

    /** Taps a top category and then a third-level cell of its grid; returns the screen started. */
    static Intent openCategory(Activity activity, int top, int cell) throws InterruptedException {
        final LinearLayout rows = (LinearLayout) activity.findViewById(R.id.ll_container);
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> rows.getChildCount() == 3));
        rows.getChildAt(top).findViewById(R.id.view_main).performClick();
        // Tapping a category's header unfolds its grid; idling the looper lets that finish before
        // the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) rows.getChildAt(top).findViewById(R.id.gridView);
        // A real cell view from the adapter is passed, with both position and id set to cell, so
        // the item listener sees the tap as a genuine one.
        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoryTabOpensTheGoodsListOfATappedSubCategory() throws Exception {
        MainActivity main = openClassifyTab();
        Intent list = openCategory(main, 0, 1);
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        // Top category 0, cell 1 must send its own id 12 and its name as extras, showing the click
        // carried the tapped cell's data.
        assertEquals("12", list.getStringExtra("cateIds"));
        assertEquals("纸尿裤", list.getStringExtra("cateName"));
    }

    @Test
    public void homeClassifyEntryShowsTheSameCategories() throws Exception {
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        // The same category data in ClassifyActivity: category 2, cell 0 must send id 31.
        Intent list = openCategory(classify, 2, 0);
        assertEquals("31", list.getStringExtra("cateIds"));
    }

    @Test
    public void brandWallOpensTheBrandPageWithItsGoods() throws Exception {
        BrandActivity brand = openBrandPage();
        assertEquals("花王", ((TextView) brand.findViewById(R.id.tv_brand_name)).getText().toString());
        final AdapterView<?> goods = (AdapterView<?>) brand.findViewById(R.id.gridView);
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> goods.getAdapter().getCount() > 0));
        assertEquals(2, goods.getAdapter().getCount()); // 花王's two goods
    }

    @Test
    public void aSortTappedRightAfterAnotherIsTheOneShown() throws Exception {
        BrandActivity brand = openBrandPage();
        final AdapterView<?> goods = (AdapterView<?>) brand.findViewById(R.id.gridView);
        // Waiting for the first load to finish means both sort taps below act on a loaded page.
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> goods.getAdapter().getCount() == 2));
        brand.findViewById(R.id.btn_sales).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the next frame: taps are taken again
        brand.findViewById(R.id.btn_price).performClick(); // cheapest first
        // Item 1004 first means the list shows the price order, not the sales order requested just
        // before it.
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> goods.getAdapter().getCount() == 2
                && "1004".equals(((MKItem) goods.getAdapter().getItem(0)).getItem_uid())));
    }

    private BrandActivity openBrandPage() throws Exception {
        MainActivity main = openClassifyTab();
        ((ViewPager) main.findViewById(R.id.classify_viewPager)).setCurrentItem(1);
        // Gives the page change 300 ms of looper time so the brand wall's views exist before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        final RecyclerView wall = (RecyclerView) main.findViewById(R.id.recyclerView);
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> wall.getAdapter().getItemCount() == 2)); // the recommended ones
        // Measuring and laying out at a phone-sized box makes the RecyclerView create its view
        // holders; without this, findViewHolderForAdapterPosition returns null.
        wall.measure(1080, 1920);
        wall.layout(0, 0, 1080, 1920);
        shadowOf(main).clearNextStartedActivities(); // the location permission request
        wall.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_brand).performClick(); // 花王
        // The brand page may start after the click returns, so the test peeks, without consuming,
        // until an intent is queued.
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), next.getComponent().getClassName());

        return Robolectric.buildActivity(BrandActivity.class, next).setup().get();
    }
}
