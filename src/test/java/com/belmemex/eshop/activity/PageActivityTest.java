/*
 * Opens TMS pages from links. open routes a link through Nav from a blank activity, asserts that
 * Nav accepts it, and builds PageActivity from the intent Nav started. rows joins each list item's
 * valueType so tests can wait for product components; shown finds a visible title-bar text by its
 * label; shareByCopy taps the share button, picks the grid's last cell and reads the clipboard.
 * The topic test also checks the title and a goods price, and the store test checks the store
 * title and the shared link.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.BbsFragmentTest;
import com.belmemex.eshop.nav.Nav;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Topic and store links open their TMS page; its share button shares the page's link. */
@RunWith(RobolectricTestRunner.class)
public class PageActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** The visible title-bar view showing the text. */
    static View shown(ViewGroup bar, String text) {
        // Only direct children of the bar are searched, and a hidden view with the same text is
        // skipped, so null means no visible child shows that label.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        return null;
    }

    /** The valueType of each row of the page list. */
    static String rows(ListView list) {
        StringBuilder types = new StringBuilder();
        // Testing for the adapter inside the loop condition gives an empty string while the list
        // has none, so the waits keep polling instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each item is a JSONObject; optString gives an empty string for a missing valueType,
            // and every type is followed by a space, for example "image product ".
            types.append(((JSONObject) list.getAdapter().getItem(i)).optString("valueType")).append(' ');
        }
        return types.toString();
    }

    private PageActivity open(String link) {
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        assertTrue(Nav.from(from).toUri(link));
        return Robolectric.buildActivity(PageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Taps the title bar's share button and then 复制链接; returns the link copied. */
    private static String shareByCopy(PageActivity page) {
        final TitleBar bar = (TitleBar) page.findViewById(R.id.title_bar);
        ShopRule.waitFor(() -> shown(bar, "分享赚") != null);
        shown(bar, "分享赚").performClick();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_gridview);
        // The last grid cell is taken as 复制链接, so a share target added after it would make this
        // pick the wrong cell.
        int copy = grid.getAdapter().getCount() - 1; // 复制链接
        // performItemClick needs a view, built here from the adapter, and receives the position as
        // both position and id.
        grid.performItemClick(grid.getAdapter().getView(copy, null, grid), copy, copy);
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is read from the first item of the clipboard's primary clip.
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void topicPageShowsItsComponentsTitleAndSharesItsLink() {
        String link = "https://www.ybaby.com/mobile/topicIndex.htm?topicpageId=1";
        PageActivity page = open(link);
        final ListView list = (ListView) page.findViewById(R.id.listView);
        ShopRule.waitFor(() -> rows(list).contains("product"));
        assertTrue(rows(list).contains("image"));
        assertEquals("新品专题", ((TitleBar) page.findViewById(R.id.title_bar)).getTitle());
        // the goods cells show the shop's prices in yuan: 爱他美奶粉3段 at 249.00
        View goods = list.getAdapter().getView(Arrays.asList(rows(list).split(" ")).indexOf("product"), null, list);
        assertTrue(BbsFragmentTest.findText(goods, "249.00") != null);
        // The shared link is the page link with &sceneId=0 appended.
        assertEquals(link + "&sceneId=0", shareByCopy(page));
    }

    @Test
    public void storePageSharesTheStoresLink() {
        PageActivity page = open("https://www.ybaby.com/mobile/thirdStoreIndex.htm?storeId=1");
        final ListView list = (ListView) page.findViewById(R.id.listView);
        ShopRule.waitFor(() -> rows(list).contains("product"));
        assertEquals("自营旗舰店", ((TitleBar) page.findViewById(R.id.title_bar)).getTitle());
        assertTrue(shareByCopy(page).endsWith("/mobile/thirdStoreIndex.htm?storeId=1"));
    }
}
