/*
 * Keeps a few values in MKStorage under fixed keys: the cart and message counts (default 0), and
 * the time the home page cache was last saved. needCache checks that time against a 24-hour
 * window. A color-string check is also here.
 */
package com.belmemex.eshop.utils;

import com.brilelia.lib.foundation.storage.MKStorage;

/**
 * 本地保存的小数据：购物车数量、未读客服消息数、首页缓存时间
 */
public class DataUtil {
    private static final String KEY_CART_NUM = "KEY_CART_NUM";
    private static final String KEY_MSG_NUM = "KEY_MSG_NUM";
    private static final String KEY_CACHE_TIME = "KEY_HOME_CACHE_TIME";
    /**
     * 首页缓存有效期
     */
    private static final long CACHE_VALID_MILLIS = 24 * 60 * 60 * 1000L;

    public static int getCartNum() {
        return MKStorage.getIntValue(KEY_CART_NUM, 0);
    }

    public static void setCartNum(int num) {
        MKStorage.setIntValue(KEY_CART_NUM, num);
    }

    public static int getMsgNum() {
        return MKStorage.getIntValue(KEY_MSG_NUM, 0);
    }

    public static void setMsgNum(int num) {
        MKStorage.setIntValue(KEY_MSG_NUM, num);
    }

    /**
     * 首页缓存是否还能用
     */
    public static boolean needCache() {
        long time = MKStorage.getLongValue(KEY_CACHE_TIME, 0);
        // Never saved (0) gives false. Saved 23 hours ago gives true, and 25 hours ago gives
        // false. A clock set back before the saved time makes the difference negative, which also
        // counts as valid.
        return time > 0 && System.currentTimeMillis() - time < CACHE_VALID_MILLIS;
    }

    public static void saveCacheTime() {
        MKStorage.setLongValue(KEY_CACHE_TIME, System.currentTimeMillis());
    }

    /**
     * 是否是 #RRGGBB 或 #AARRGGBB 颜色
     */
    public static boolean isColorValue(String color) {
        // "#FF0000" and "#80FF0000" pass; "FF0000" and "#F00" fail.
        return color != null && color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }
}
