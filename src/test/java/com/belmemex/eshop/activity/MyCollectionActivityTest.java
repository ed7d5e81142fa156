/*
 * Signs in, opens MyCollectionActivity and walks the delete flow. The test enters edit mode from
 * the title bar, selects the single favourite row, presses delete and confirms in the dialog.
 * goodsRows reads only laid-out rows of the first fragment's RecyclerView, and the tall h2000dp
 * configuration keeps the rows laid out as children. The test ends by checking that the seed
 * user's favItems on the server is empty.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** 我的收藏: the favourite goods are listed; edit, select and delete removes them at the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyCollectionActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** The goods rows (views holding the goods name) of the goods tab. */
    private static ArrayList<View> goodsRows(MyCollectionActivity activity) {
        // Only children laid out at this moment are seen. Only rows holding a name view count as
        // goods rows, and other children are skipped.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        ArrayList<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.name) != null) rows.add(list.getChildAt(i));
        return rows;
    }

    @Test
    public void deletesSelectedFavouriteGoods() throws Exception {
        shop.login();
        final MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ShopRule.waitFor(() -> goodsRows(activity).size() == 1);
        View row = goodsRows(activity).get(0);
        assertEquals("兰蔻小黑瓶精华", ((TextView) row.findViewById(R.id.name)).getText().toString());

        ArrayList<View> edit = new ArrayList<>();
        // The edit button is found by its text within title_bar, since the test reaches it by no
        // id.
        activity.findViewById(R.id.title_bar).findViewsWithText(edit, "编辑", View.FIND_VIEWS_WITH_TEXT);
        edit.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        goodsRows(activity).get(0).findViewById(R.id.select_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.collection_delete).performClick();
        // Pressing method_two in the latest dialog sends the delete. The wait below relies on the
        // list refreshing after that.
        ShadowDialog.getLatestDialog().findViewById(R.id.method_two).performClick();
        ShopRule.waitFor(() -> goodsRows(activity).isEmpty());
        assertEquals(0, goodsRows(activity).size());

        // An empty favItems on the server shows the delete reached the shop, not only the local
        // list.
        assertEquals(0, shop.server.data().getJSONArray("users").getJSONObject(0).getJSONArray("favItems").length());
    }
}
