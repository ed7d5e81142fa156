// Stand-in for the Baidu place search (it needs native code and the vendor service): finds the
// places of the stand-in table (search.core.Places) in the given city whose name or address
// matches the keyword, at most pageCapacity of them, and answers on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        List<PoiInfo> pois = new ArrayList<>();
        // Matches come from the fixed table by substring containment in either direction on name
        // or address, not from the service's keyword search; a null or blank keyword, or a
        // pageCapacity of zero or less, yields RESULT_NOT_FOUND.
        for (int row : Places.search(option.city, option.keyword)) {
            if (pois.size() >= option.pageCapacity) {
                break;
            }
            pois.add(Places.poi(row));
        }
        if (pois.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi = pois;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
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
