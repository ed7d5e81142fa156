/*
 * Logging wrapper that forwards to android.util.Log only while BrileliaLib reports debug mode; the
 * short overloads fill in the tag, which is "brilelia" by default or a class's simple name.
 */
package com.brilelia.lib.utils;

import android.util.Log;

import com.brilelia.lib.BrileliaLib;

/**
 * 日志，只在调试包输出
 */
public class L {
    private static final String TAG = "brilelia";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (BrileliaLib.getInstance().getIsDebug()) {
            // String.valueOf makes a null message print as "null" instead of being passed on as
            // null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(Class<?> cls, String msg) {
        e(cls.getSimpleName(), msg);
    }

    public static void e(String tag, String msg) {
        if (BrileliaLib.getInstance().getIsDebug()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
