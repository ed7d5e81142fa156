// Stand-in for the Baidu geocoder (it needs native code and the vendor service): looks the
// address or point up in the stand-in table (search.core.Places) and answers on the main thread.
// Reverse geocoding gives the nearest place's province/city/district/street and the places of
// that city, nearest first.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        // The location comes from the fixed place table and never from the Baidu service, so
        // network or key errors never occur; the only failure reported is RESULT_NOT_FOUND on a
        // miss.
        int row = Places.geocode(option.city, option.address);
        if (row < 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = Places.poi(row).location;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        List<Integer> rows = option.location == null ? new ArrayList<Integer>() : Places.nearest(option.location);
        if (rows.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            int first = rows.get(0);
            ReverseGeoCodeResult.AddressComponent address = new ReverseGeoCodeResult.AddressComponent();
            address.province = Places.province(first);
            address.city = Places.city(first);
            address.district = Places.district(first);
            address.street = Places.street(first);
            result.addressDetail = address;
            List<PoiInfo> pois = new ArrayList<>();
            // The poi list takes every table place in the nearest place's city, however far from
            // the point, and its length is set by the table, not by the service's search around
            // the point.
            for (int row : rows) {
                if (Places.city(row).equals(address.city)) {
                    pois.add(Places.poi(row));
                }
            }
            result.poiList = pois;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
