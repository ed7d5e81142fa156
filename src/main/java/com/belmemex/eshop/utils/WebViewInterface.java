/*
 * Gives JavaScript in a WebView the common signed API parameters as one formatted string.
 */
package com.belmemex.eshop.utils;

import android.webkit.JavascriptInterface;

import com.brilelia.lib.utils.ApiUtils;

public class WebViewInterface {

    @JavascriptInterface
    public String getApiParams() {
        return ApiUtils.formateParams(ApiUtils.getCommonApiSignParams());
    }
}
