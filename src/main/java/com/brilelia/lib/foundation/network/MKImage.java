/*
 * Loads remote images through a Volley ImageLoader backed by an in-memory bitmap LRU cache, then
 * either hands the bitmap to a callback or sets it straight on an ImageView. getInstance returns
 * one lazily created shared instance, and init must run on it before any getImage call, because
 * mImageLoader stays null until then and is used without a check. The ImageView path rewrites URLs
 * of one image host to request a webp format. It also tags the view with the final URL, so a late
 * response for an earlier URL is not shown.
 */
package com.brilelia.lib.foundation.network;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brilelia.lib.foundation.network.volley.VolleyError;
import com.brilelia.lib.foundation.network.volley.toolbox.BitmapLruCache;
import com.brilelia.lib.foundation.network.volley.toolbox.ImageLoader;

import org.jsoup.helper.StringUtil;

public class MKImage {
    private ImageLoader mImageLoader;
    private BitmapLruCache imageCache;
    /**
     * Created on the first getInstance call; the public constructor still allows separate
     * instances that share none of this state.
     */
    private static MKImage mInstance = null;
    /**
     * Holds the last bitmap delivered through the listener variant of getImage; each accepted
     * response there overwrites it.
     */
    private Bitmap bitmap;

    public static MKImage getInstance() {
        if (mInstance == null) {
            mInstance = new MKImage();
        }
        return mInstance;
    }

    public MKImage() {

    }

    public void init(Context context) {
        // The memory class is the per-app heap limit in megabytes, as reported by ActivityManager.
        final int memClass = ((ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE)).getMemoryClass();

        // A quarter of the memory class, converted to bytes: a memory class of 64 gives
        // 1024*1024*64/4 = 16777216.
        final int cacheSize = 1024 * 1024 * memClass / 4;
        imageCache = new BitmapLruCache(cacheSize);
        // Uses MKNetwork's request queue, so image fetches share the queue with the other network
        // requests.
        mImageLoader = new ImageLoader(MKNetwork.getInstance().getRequestQueue(), imageCache);

    }

    public void getImage(String requestUrl, ImageSize image_size,
                         final ImageResultListener imageResultListener) {

        // A blank URL returns at once, and the listener is never called for it.
        if (StringUtil.isBlank(requestUrl)) {
            return;
        }

        final String fRequedtUrl = requestUrl;
        mImageLoader.get(requestUrl, new ImageLoader.ImageListener() {
            // Failures are dropped here, so the caller gets no callback on error.
            public void onErrorResponse(VolleyError error) {

            }

            public void onResponse(ImageLoader.ImageContainer response,
                                   boolean isImmediate) {
                // Only a non-null bitmap whose request URL equals the one asked for reaches the
                // listener; a null bitmap produces no callback.
                if (response.getBitmap() != null
                        && (fRequedtUrl == null || fRequedtUrl.equals(response.getRequestUrl()))) {
                    bitmap = response.getBitmap();
                    imageResultListener.getBitmap(bitmap);

                }
            }
        }, 0, 0);
    }

    public void getImage(String requestUrl, ImageSize image_size, ImageView imageView) {
        getImage(requestUrl, image_size, imageView, null);
    }

    /**
     * 传一个空的image_size，不带失败回调
     * @param requestUrl
     * @param imageView
     */
    public void getImage(String requestUrl, ImageView imageView) {
        getImage(requestUrl, null, imageView, null);
    }

    /**
     * 加载图片到视图
     * @param requestUrl       图片地址
     * @param image_size       图片尺寸
     * @param imageView        图片视图
     * @param errorLis         加载失败回调，可为空
     */
    public void getImage(String requestUrl, ImageSize image_size, final ImageView imageView, final onErrorListener errorLis) {

        if (StringUtil.isBlank(requestUrl)) {
            return;
        }
        // A matching URL that already has "!" gets "/format/webp" appended. Otherwise the URL gets
        // "!/format/webp", so ".../a.jpg" becomes ".../a.jpg!/format/webp".
        if(requestUrl.matches(".*pic\\.shopimg\\.example/.*") && requestUrl.contains("!")){
            //地址中已带有"!"分隔符，直接追加参数
            requestUrl +="/format/webp";
        }else if(requestUrl.matches(".*pic\\.shopimg\\.example/.*")){
            requestUrl +="!/format/webp";
        }
        // The tag must be the rewritten URL, since responses are matched against the URL actually
        // requested.
        imageView.setTag(requestUrl);
        mImageLoader.get(requestUrl, new ImageLoader.ImageListener() {
            public void onErrorResponse(VolleyError error) {
                // The error listener may be null, in which case a failure leaves the view
                // unchanged with no notice.
                if(null != error && null != errorLis){
                    errorLis.onError(error);
                }
            }

            public void onResponse(ImageLoader.ImageContainer response,
                                   boolean isImmediate) {
                if (response.getBitmap() != null) {
                    String tag = (String) imageView.getTag();
                    // If the view has been re-tagged by a newer getImage call, this older response
                    // no longer matches and is skipped.
                    if(tag == null || tag.equals(response.getRequestUrl())) {
                        imageView.setImageBitmap(response.getBitmap());
                    }
                }
            }
        }, 0, 0);
    }


    public enum ImageSize {
        SIZE_560,
        SIZE_250;
    }

    public interface ImageResultListener {
        public void getBitmap(Bitmap bitmap);
    }

    public interface onErrorListener{
        public void onError(VolleyError error);
    }
}
