/*
 * Answers whether the network is usable by delegating to AndroidUtil.isNetworkAvailable.
 */
package com.belmemex.eshop.utils;

import android.content.Context;

/**
 * 网络状态
 */
public class NetStateUtil {

    public static boolean getNetState(Context context) {
        return AndroidUtil.isNetworkAvailable(context);
    }
}
