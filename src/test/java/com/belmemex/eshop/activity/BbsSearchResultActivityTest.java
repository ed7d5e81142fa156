/*
 * Drives a forum search from start to finish. A keyword is typed into SearchActivity's box and the
 * search key is pressed, which starts BbsSearchResultActivity. That screen fills its list from the
 * shop. Each row is then clicked to see which screen it starts, so the test depends on the order
 * in which the topics load.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.belmemex.eshop.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A forum search lists the matching topics; a goods-material topic opens its materials, a post its detail. */
@RunWith(RobolectricTestRunner.class)
public class BbsSearchResultActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void topicsFoundOpenMaterialsOrPost() {
        // the forum tab's search box opens the search screen for posts
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("searchType", SearchActivity.SEARCH_TYPE_BBS)).setup().get();
        search.et_search.setText("坚果");
        // Sending IME_ACTION_SEARCH stands in for the keyboard's search key. The search screen
        // answers by starting another screen, and the result screen is built from that started
        // intent.
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        final BbsSearchResultActivity activity = Robolectric.buildActivity(BbsSearchResultActivity.class, results).setup().get();
        // The list fills only after the shop answers, so the count is waited for before the
        // assertion. Two topics match 坚果.
        ShopRule.waitFor(() -> activity.listView.getAdapter().getCount() == 2);
        assertEquals(2, activity.listView.getAdapter().getCount());

        // newest first: the goods material 6003, then the post 6002
        activity.listView.performItemClick(null, 0, 0);
        Intent materials = shadowOf(activity).getNextStartedActivity();
        assertEquals(BbsSearchGoodsResultActivity.class.getName(), materials.getComponent().getClassName());
        // Position 1 is the post 6002. It opens BbsDetailActivity and passes its id as the
        // contentId extra.
        activity.listView.performItemClick(null, 1, 1);
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(BbsDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("6002", post.getStringExtra("contentId"));
    }
}
