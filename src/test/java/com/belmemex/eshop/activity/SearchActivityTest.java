/*
 * Seeds one goods keyword into the search history through SearchHistoryUtil before building the
 * search screen. It then taps the first history entry and checks that a goods list is started with
 * that keyword. The history is written before setup(), so the screen can show it once created.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.db.SearchHistoryUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A keyword kept in the search history searches the goods list again. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final ShopRule shop = new ShopRule();

    @Test
    public void searchFromHistoryOpensGoodsList() {
        SearchHistoryUtil.addValue(RuntimeEnvironment.getApplication(), "奶粉", SearchActivity.SEARCH_TYPE_GOODS);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

        // The history layout holds one TextView per stored keyword; child 0 is the single seeded
        // entry.
        TextView word = (TextView) activity.historyLayout.getChildAt(0);
        assertEquals("奶粉", word.getText().toString());
        word.performClick();

        // The tap starts GoodsListActivity at once, carrying the keyword in the "keyWords" extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("奶粉", next.getStringExtra("keyWords"));
    }
}
