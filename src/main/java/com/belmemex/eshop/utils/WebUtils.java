/*
 * Static helpers that turn on a WebView's storage and caching and that hand cookies to the shared
 * CookieManager.
 */
package com.belmemex.eshop.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebUtils {
    /**
     * 支持webview缓存
     * @param webview
     */
    public static void enableCache(Context context,  WebView webview) {
        webview.getSettings().setDomStorageEnabled(true);
        // The app cache is capped at 10 MB, which is 10,485,760 bytes. Cache and database files
        // both go to the app-private "cache" directory.
        webview.getSettings().setAppCacheMaxSize(1024*1024*10);
        String appCachePath = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webview.getSettings().setAppCachePath(appCachePath);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setDatabasePath(appCachePath);
    }

    public static void synCookies(Context context, String url, String cookie) {
        // Any exception is logged and swallowed, so the caller gets no sign of failure.
        try{
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);//允许cookies
            cookieManager.setCookie(url, cookie);
        }catch (Exception e){
            L.e("WebUtils synCookies failed:" + e.getMessage());
        }
    }
}
