/*
 * Checks the viewing-history screen of a logged-in user. It waits until the list shows two rows,
 * reads the top row's name and taps that row. It then inspects the intent the tap started: it must
 * target DetailActivity and carry PageExtras with the expected goods uid.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.model.PageExtras;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 足迹: the goods the user viewed, latest first; a row opens that goods' detail. */
@RunWith(RobolectricTestRunner.class)
public class MyHistoryActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void listsViewedGoodsLatestFirstAndOpensDetail() {
        shop.login();
        MyHistoryActivity activity = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both counts are needed because the adapter can report two items before the RecyclerView
        // has laid out its children, and getChildAt(0) below needs a laid-out row.
        ShopRule.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        TextView first = list.getChildAt(0).findViewById(R.id.history_name);
        assertEquals("花王纸尿裤M码", first.getText().toString());
        list.getChildAt(0).performClick();

        // getNextStartedActivity returns the intent Robolectric recorded for the tap, so the
        // detail screen itself is never built here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", ((PageExtras) next.getSerializableExtra("pageExtras")).getItemUid());
    }
}
