/*
 * Checks the pickup-store map screen two ways. The first reaches it as a user would, from the
 * detail page of an unpaid pickup order. It taps a store marker and, with no map app installed,
 * expects a toast and a market intent. The second opens the screen directly with a target point,
 * fixes the device location and installs a package with the map app's name, so the go button
 * starts a route from the device to the store instead. In both, markers are found among the map
 * view's children once the store list has arrived.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.belmemex.eshop.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pickup store of an order on the map: the stores near it are marked, one is chosen, "go there". */
@RunWith(RobolectricTestRunner.class)
public class AddressMapFastSendActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void pickupStoreIsFoundOnTheMapAndNavigatedTo() {
        // Orders belong to a user, so the seed user logs in first.
        shop.login();
        OrderDetailActivity detail = OrderDetailActivityTest.openDetail(MyOrderActivityTest.placeUnpaidOrder());
        assertEquals("自提", OrderDetailActivityTest.text(detail, R.id.type));
        detail.findViewById(R.id.ll_place).performClick();
        // The detail page starts the map for a result; the intent is launched here by hand.
        Intent map = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AddressMapFastSendActivity.class.getName(), map.getComponent().getClassName());

        AddressMapFastSendActivity a = Robolectric.buildActivity(AddressMapFastSendActivity.class, map).setup().get();
        tapStore(a, "南京东路店");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_store_navigation).getVisibility());
        assertEquals("南京东路店", ((TextView) a.findViewById(R.id.tv_store_name)).getText().toString());

        a.findViewById(R.id.ll_go).performClick(); // no map app here: the store page of one
        assertEquals("您尚未安装百度地图，请您安装后使用", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /** Taps the marker of the named store once the stores have come. */
    private static void tapStore(AddressMapFastSendActivity a, String store) {
        ViewGroup mapView = (ViewGroup) a.findViewById(R.id.bmapView);
        // Markers are added when the store list arrives from the server, so until then the map
        // view has no children.
        ShopRule.waitFor(() -> mapView.getChildCount() > 0);
        View marker = null;
        for (int i = 0; i < mapView.getChildCount(); i++) {
            // Children without a pop_text view are skipped; if two stores share the name, the last
            // one wins.
            TextView name = (TextView) mapView.getChildAt(i).findViewById(R.id.pop_text);
            if (name != null && store.equals(name.getText().toString())) marker = mapView.getChildAt(i);
        }
        // The tap goes to the marker's ll_pop view, not to the marker's root.
        marker.findViewById(R.id.ll_pop).performClick();
    }

    @Test
    public void baiduMapWalksFromHereToTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        // With both location permissions granted, the screen can read the position without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The route origin checked below, 31.23,121.47, comes from this location; the finally
        // block clears it so later tests see none.
        LocationClient.setLocation(new BDLocation(31.23, 121.47, 10, "上海市", "在人民广场附近"));
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        baiduMap.applicationInfo = new ApplicationInfo();
        baiduMap.applicationInfo.packageName = baiduMap.packageName;
        // A package with the map app's name now counts as installed, so ll_go takes the route
        // branch instead of the market page.
        shadowOf(app.getPackageManager()).installPackage(baiduMap);
        try {
            Intent map = new Intent(app, AddressMapFastSendActivity.class).putExtra("ll", new LatLng(31.2372, 121.4846)).addFlags(1);
            AddressMapFastSendActivity a = Robolectric.buildActivity(AddressMapFastSendActivity.class, map).setup().get();
            tapStore(a, "南京东路店");
            a.findViewById(R.id.ll_go).performClick();
            Uri route = shadowOf(a).getNextStartedActivity().getData();
            // Both points come as latitude,longitude; the destination matches the ll extra passed
            // in.
            assertEquals("31.23,121.47", route.getQueryParameter("origin"));
            assertEquals("31.2372,121.4846", route.getQueryParameter("destination"));
        } finally {
            LocationClient.setLocation(null);
        }
    }
}
