/*
 * Serves bitmaps by URL, first from an ImageCache and otherwise through the request queue. On a
 * cache hit the listener is called synchronously inside get, before get returns. On a miss get
 * returns an empty container at once; the bytes are decoded on a worker thread, and on the main
 * thread the bitmap is stored in the cache, placed in the container and passed to the listener.
 * Failures reach the listener's onErrorResponse.
 */
package com.brilelia.lib.foundation.network.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brilelia.lib.foundation.network.volley.NetworkResponse;
import com.brilelia.lib.foundation.network.volley.Request;
import com.brilelia.lib.foundation.network.volley.RequestQueue;
import com.brilelia.lib.foundation.network.volley.Response;
import com.brilelia.lib.foundation.network.volley.VolleyError;

/**
 * Loads images from remote URLs through the request queue and keeps them in an ImageCache.
 * Cached images are delivered at once (isImmediate true), others on the main thread when loaded.
 */
public class ImageLoader {
    private final RequestQueue mRequestQueue;
    private final ImageCache mCache;

    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    public interface ImageListener extends Response.ErrorListener {
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        mRequestQueue = queue;
        mCache = imageCache;
    }

    /**
     * Issues a bitmap request for the given URL. maxWidth/maxHeight are accepted as in Volley; the
     * image is decoded at full size.
     */
    public ImageContainer get(final String requestUrl, final ImageListener listener, int maxWidth, int maxHeight) {
        // The lookup uses the exact URL string, so URLs that differ only in their query string are
        // cached separately.
        Bitmap cached = mCache.getBitmap(requestUrl);
        if (cached != null) {
            ImageContainer container = new ImageContainer(cached, requestUrl);
            // Called synchronously with isImmediate true, before get returns.
            listener.onResponse(container, true);
            return container;
        }
        final ImageContainer container = new ImageContainer(null, requestUrl);
        // The listener also serves as the error listener, so decode and network failures reach its
        // onErrorResponse.
        mRequestQueue.add(new Request<Bitmap>(Request.Method.GET, requestUrl, listener) {
            @Override
            protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
                // Decodes at full size. Bytes that are not an image decode to null and become an
                // error response.
                Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
                if (bitmap == null) {
                    return Response.error(new VolleyError("cannot decode image " + requestUrl));
                }
                // The cache entry is null because this queue keeps no HTTP cache.
                return Response.success(bitmap, null);
            }

            @Override
            protected void deliverResponse(Bitmap response) {
                // Caching happens only at delivery on the main thread, so two gets for the same
                // URL made before either finishes both go to the network.
                mCache.putBitmap(requestUrl, response);
                // Fills in the same container that get returned, so a caller holding it sees the
                // bitmap from this point on.
                container.mBitmap = response;
                listener.onResponse(container, false);
            }
        });
        return container;
    }

    /**
     * Container object for all of the data surrounding an image request.
     */
    public class ImageContainer {
        private Bitmap mBitmap;
        private final String mRequestUrl;

        public ImageContainer(Bitmap bitmap, String requestUrl) {
            mBitmap = bitmap;
            mRequestUrl = requestUrl;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public String getRequestUrl() {
            return mRequestUrl;
        }
    }
}
