// Stand-in for the Baidu map SDK (it needs native code and the vendor service), written from this project's callers.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Does nothing here; the Baidu SDK sets up its map engine with this call.
     */
    public static void initialize(Context context) {
    }
}
