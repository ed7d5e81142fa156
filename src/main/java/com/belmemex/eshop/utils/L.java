/*
 * Logs errors tagged by any object: Class tags use the Class overload, others their simple class
 * name, null becomes "null".
 */
package com.belmemex.eshop.utils;

/**
 * 日志见 com.brilelia.lib.utils.L，这里只加按对象打日志
 */
public class L extends com.brilelia.lib.utils.L {

    public static void e(Object tag, String msg) {
        if (tag instanceof Class) {
            e((Class<?>) tag, msg);
        } else {
            e(tag == null ? "null" : tag.getClass().getSimpleName(), msg);
        }
    }
}
