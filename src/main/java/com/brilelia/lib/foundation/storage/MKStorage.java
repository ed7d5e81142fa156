/*
 * Stores primitive values and Java-serialized objects in one private SharedPreferences file. The
 * primitive getters and setters go through the shared context in BrileliaLib.CONTEXT, while the
 * object methods take a context argument. Every write uses apply, so it is queued to disk and a
 * read right after sees the new value in memory. Objects are written as the Base64 text of their
 * serialized bytes and read back by reversing both steps.
 */
package com.brilelia.lib.foundation.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.brilelia.lib.BrileliaLib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 键值存储（SharedPreferences）。读取在 BrileliaLib.CONTEXT 设置之前返回默认值，
 * 因为 MKUrl 的静态初始化会读这里。
 */
public class MKStorage {
    private static final String NAME = "brilelia_storage";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        // With a null context every primitive getter returns its default; for example,
        // getIntValue("x", 5) gives 5 before the context is set.
        return BrileliaLib.CONTEXT == null ? null : prefs(BrileliaLib.CONTEXT);
    }

    public static String getStringValue(String key, String defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void setStringValue(String key, String value) {
        // Setters, removal and clearing use the context directly with no null check, so
        // BrileliaLib.CONTEXT must already be set.
        prefs(BrileliaLib.CONTEXT).edit().putString(key, value).apply();
    }

    public static int getIntValue(String key, int defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    public static void setIntValue(String key, int value) {
        prefs(BrileliaLib.CONTEXT).edit().putInt(key, value).apply();
    }

    public static long getLongValue(String key, long defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    public static void setLongValue(String key, long value) {
        prefs(BrileliaLib.CONTEXT).edit().putLong(key, value).apply();
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static void setBooleanValue(String key, boolean value) {
        prefs(BrileliaLib.CONTEXT).edit().putBoolean(key, value).apply();
    }

    public static void removeValues(String key) {
        prefs(BrileliaLib.CONTEXT).edit().remove(key).apply();
    }

    /**
     * Clears every key in the file, including ones written by setObjectValue under the same file
     * name.
     */
    public static void cleanAllValues() {
        prefs(BrileliaLib.CONTEXT).edit().clear().apply();
    }

    /**
     * 保存可序列化对象（Java 序列化后 Base64 存储），value 为 null 时删除
     */
    public static void setObjectValue(Context context, String key, Object value) {
        if (value == null) {
            prefs(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The value and every object it reaches must be Serializable; any failure while
            // writing surfaces as IllegalArgumentException naming the key.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the Base64 text on one line, and getObjectValue decodes with the same
            // flag.
            prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            throw new IllegalArgumentException("setObjectValue " + key, e);
        }
    }

    /**
     * 读取 setObjectValue 保存的对象，没有或无法还原时返回 null
     */
    public static Object getObjectValue(Context context, String key) {
        String value = prefs(context).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            // Any failure, from bad Base64 to a class that no longer matches the stored bytes, is
            // swallowed and read as null, so callers cannot tell a missing value from an
            // unreadable one.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                // The stream is closed even when readObject throws.
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
