// Stand-in for the Baidu map SDK (it needs native code and the vendor service): a plain area with
// no tiles; views added with MapViewLayoutParams sit at its centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFEAE6DC);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Shows no zoom buttons either way, whereas the Baidu map view shows or hides its zoom
     * controls.
     */
    public void showZoomControls(boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
