/*
 * Opens MapSearchActivity with a city extra, types a keyword and waits for a one-row result list.
 * It then taps that row and reads the activity's result. The activity must finish with RESULT_OK
 * and return both the tapped PoiInfo and the reverse-geocoded address component, whose district is
 * checked.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Map search: a keyword search in the city; the tapped place goes back with its district. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchActivityTest {

    @Test
    public void tappedPlaceIsReturnedWithItsAddress() {
        Intent intent = new Intent().putExtra("city", "杭州市");
        // The component is set by class name with the app package, so the intent targets
        // MapSearchActivity without needing a Context.
        final MapSearchActivity activity = Robolectric.buildActivity(MapSearchActivity.class,
                intent.setClassName("com.belmemex.eshop", MapSearchActivity.class.getName())).setup().get();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("武林");
        final ListView list = activity.findViewById(R.id.listView);
        // Typing starts the search. The wait needs exactly one hit, so the tap below picks that
        // place.
        ShopRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // performItemClick needs a row view, so the adapter builds one directly instead of waiting
        // for a layout pass.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShopRule.waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("武林广场", ((PoiInfo) shadow.getResultIntent().getParcelableExtra("resultPoi")).name);
        // getParcelableExtra's generic return is assigned straight to the typed variable, so a
        // wrong type fails at this line.
        ReverseGeoCodeResult.AddressComponent where = shadow.getResultIntent().getParcelableExtra("mapCenterAdd");
        assertEquals("拱墅区", where.district);
    }
}
