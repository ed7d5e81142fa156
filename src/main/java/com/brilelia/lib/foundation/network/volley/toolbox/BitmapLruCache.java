/*
 * Bounded in-memory bitmap cache for ImageLoader, keyed by URL and evicting the least recently
 * used entries.
 */
package com.brilelia.lib.foundation.network.volley.toolbox;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存图片缓存，按字节数计算大小
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache(int maxSizeBytes) {
        super(maxSizeBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Sizes are counted in bytes, so maxSizeBytes caps memory; for example, a 100x100
        // ARGB_8888 bitmap counts as 40000.
        return value.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
