/*
 * Loads images from local paths and writes bitmaps as JPEG files. Both methods return quietly on
 * missing input, and a write error is only logged.
 */
package com.belmemex.eshop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片读写
 */
public class BitmapUtil {

    /**
     * 读本地图片，不存在或失败返回 null
     */
    public static Bitmap getLoacalBitmap(String path) {
        // The existence check skips decoding a missing path; decodeFile still returns null for a
        // file that is not an image.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 以 JPEG 保存到 dir/fileName
     */
    public static void saveBitmap(Bitmap bitmap, String dir, String fileName, int quality) {
        if (bitmap == null) {
            return;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            // The mkdirs result is ignored; if the folder cannot be created, opening the stream
            // throws and the error is only logged.
            folder.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            L.e("BitmapUtil", "saveBitmap " + e);
        } finally {
            // Closing in finally releases the stream even when compressing or flushing fails.
            FileUtil.close(out);
        }
    }
}
