/*
 * Measures and clears the app's cache directory. getFolderSize walks a tree recursively and sums
 * file lengths, and getCacheSize formats that total in steps of 1024. deleteDir removes children
 * depth-first before the directory itself, because a directory must be empty before it can be
 * deleted.
 */
package com.belmemex.eshop.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清理
 */
public class DataCleanManager {

    /**
     * 目录大小，如 "1.25MB"
     */
    public static String getCacheSize(File dir) {
        double size = getFolderSize(dir);
        if (size < 1024) {
            // Units are picked from the byte total: 1536 gives "1.50KB", and 1,310,720 gives
            // "1.25MB".
            return String.format(Locale.CHINA, "%.0fB", size);
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024);
        }
        if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / 1024 / 1024);
        }
        return String.format(Locale.CHINA, "%.2fGB", size / 1024 / 1024 / 1024);
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, which is counted as an empty directory.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 清除 /data/data/包名/cache 下的内容
     */
    public static void cleanInternalCache(Context context) {
        // Only the entries inside the cache directory are removed; the directory itself stays.
        File[] children = context.getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
    }

    /**
     * 删除文件或目录（含子目录）
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        // Only the top-level delete result is returned; if a child failed to delete, the directory
        // is not empty and this also fails.
        return dir.delete();
    }
}
