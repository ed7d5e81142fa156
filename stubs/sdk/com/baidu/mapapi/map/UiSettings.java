// Stand-in for the Baidu map SDK (it needs native code and the vendor service), written from this project's callers.
package com.baidu.mapapi.map;

/** 手势与指南针开关；平面替身地图没有这些手势 */
public class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
