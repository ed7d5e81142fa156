/*
 * Opens the main screen on the home tab, with the installed version set to 2.1.0, and checks how
 * the shop's home JSON is rendered. Each home list row's adapter item is a JSONObject. rows lists
 * each row's valueType, and banner reads the image array of the imageBanner row. The test waits
 * for two channel tabs, then for the first tab's components plus the channel's image merged into
 * the banner. It checks the newer tip, follows a nav icon to a goods list, and scrolls to the end
 * for guess-you-like.
 */
package com.belmemex.eshop.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belmemex.eshop.AppStart;
import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home tab built from the shop's home JSON — channel tabs, components, channel banner, newer tip, a nav icon's link, guess-you-like. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final ShopRule shop = new ShopRule();

    /** The valueType of each row of the home list. */
    static List<String> rows(ListView list) {
        List<String> types = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            types.add(((JSONObject) adapter.getItem(i)).optString("valueType"));
        }
        return types;
    }

    /** The images of the home list's banner row, or none before it shows. */
    static JSONArray banner(ListView list) {
        // Only the first imageBanner row is read. With no such row, or one without a value array,
        // an empty array is returned, so callers can call length() before the banner exists.
        int row = rows(list).indexOf("imageBanner");
        JSONArray value = row < 0 ? null : ((JSONObject) list.getAdapter().getItem(row)).optJSONArray("value");
        return value == null ? new JSONArray() : value;
    }

    @Test
    public void homeShowsTheShopsTabsComponentsNewerTipAndGuessYouLike() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed version to the shop's current one keeps an update dialog from
        // appearing over the home screen.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tag", HomeFragment.TAG)).setup().get();
        View home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG).getView();
        final ViewPager pager = (ViewPager) home.findViewById(R.id.home_viewPager);
        // The channel tabs come from the home JSON, so two pages means that JSON has loaded.
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));

        View firstTab = pager.getChildAt(0);
        final ListView list = (ListView) firstTab.findViewById(R.id.listView);
        // the page's components, then the channel's banner merged in by a background task
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> rows(list).contains("fourItemNav") && banner(list).length() == 3));
        JSONObject banner = (JSONObject) list.getAdapter().getItem(rows(list).indexOf("imageBanner"));
        assertEquals(3, banner.getJSONArray("value").length()); // two of the page and the channel's, at its sort place
        // Only the URL's ending is checked, so the host the images are served from does not
        // matter.
        assertTrue(banner.getJSONArray("value").getJSONObject(1).getString("imageUrl").endsWith("/img/channel1.png"));

        final View newerTip = firstTab.findViewById(R.id.ll_newer_tip);
        // The tip shows after its own load, so the test waits for its visibility rather than
        // reading it right away.
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> newerTip.getVisibility() == View.VISIBLE));
        assertEquals("新人专享\n领取188元礼包", ((TextView) firstTab.findViewById(R.id.tv_newer_text)).getText().toString());

        // a nav icon's link opens the goods list of its category
        Thread.sleep(1100); // the home cells take no tap within a second of their class loading
        // A fresh row view is built from the adapter at the fourItemNav index, which yields the
        // icon grid without scrolling the list to it.
        GridView icons = (GridView) list.getAdapter().getView(rows(list).indexOf("fourItemNav"), null, list).findViewById(R.id.gridView);
        // A null view with position and id 0 stands for a tap on the first icon.
        icons.performItemClick(null, 0, 0);
        Intent goods = shadowOf(main).getNextStartedActivity();
        while (goods.getComponent() == null) { // the main screen's permission request comes first
            goods = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        // The first icon's link carries category 11, which must reach GoodsListActivity as
        // cateIds.
        assertEquals("11", goods.getStringExtra("cateIds"));

        list.setSelection(list.getAdapter().getCount() - 1); // scrolled to the end
        // The guessyoulike row only appears after the list reaches its end, so it is waited for.
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> rows(list).contains("guessyoulike")));
        // The guess-you-like row must sit directly after its head row.
        assertEquals(rows(list).indexOf("guessyoulike_head") + 1, rows(list).indexOf("guessyoulike"));
    }
}
