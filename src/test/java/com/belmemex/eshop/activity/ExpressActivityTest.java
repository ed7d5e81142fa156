/*
 * Follows 查看物流 from the order list into ExpressActivity and checks the waybill row. It reuses
 * MyOrderActivityTest.open and row to reach the shipped order. It then finds the waybill row in
 * the RecyclerView by its view type and scrolls it into view, so that the row's views exist.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 查看物流 on the shipped order's row opens its waybill with the courier's track. */
@RunWith(RobolectricTestRunner.class)
public class ExpressActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Returns the first adapter position whose view type is 1, or -1 if none has loaded yet.
     */
    private static int waybillRow(RecyclerView rv) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (rv.getAdapter().getItemViewType(i) == 1) return i;
        return -1;
    }

    @Test
    public void logisticsShowsTheWaybillAndItsTrack() {
        shop.login();
        ListView lv = MyOrderActivityTest.open("0", 2);
        MyOrderActivityTest.row(lv, 1).findViewById(R.id.btn_center).performClick();
        // The started intent is read from the application's shadow, not from an activity's.
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExpressActivity.class.getName(), next.getComponent().getClassName());

        ExpressActivity a = Robolectric.buildActivity(ExpressActivity.class, next).setup().get();
        // scroll to the waybill row, which stands below the tip row
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        ShopRule.waitFor(() -> waybillRow(rv) >= 0);
        // Scrolling makes the RecyclerView bind that row. Until then the content, courier and
        // waybill views may not be found.
        rv.scrollToPosition(waybillRow(rv));
        ShopRule.waitFor(() -> a.findViewById(R.id.content) != null);
        assertEquals("顺丰速运", ((TextView) a.findViewById(R.id.tv_com)).getText().toString());
        assertEquals("SF1000000001", ((TextView) a.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("自营旗舰店 已发货，顺丰速运已揽收", ((TextView) a.findViewById(R.id.content)).getText().toString());
    }
}
