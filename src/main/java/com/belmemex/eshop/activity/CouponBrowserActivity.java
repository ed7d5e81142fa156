/*
 * Loads a coupon page into a WebView by POSTing signed request parameters to the URL given in the
 * intent, under a title bar and a pull-to-refresh header that reloads the page. Before the
 * request, checkoutLoginAndSyncCookie always expires any access_token cookie and, for a logged-in
 * user, writes a fresh one, so the page sees the current login state. The WebViewClient stops the
 * refresh spinner when a page finishes and hands the URL to an external viewer on a load error. A
 * JavaScript bridge named qqying lets the page go to the home screen or close this one, and the
 * back key walks web history first.
 */
package com.belmemex.eshop.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.WebUtils;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class CouponBrowserActivity extends BaseFragmentActivity {

    private TitleBar titlebar;
    private WebView webView;
    /**
     * Target of the POST; it is also the cookie URL and the external fallback on load errors.
     */
    private String url;
    private String mTitle;
    private WebViewClient mClient;
    private SpringView springView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        initView();
        initData();

    }

    private void initView() {
        mTitle = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        titlebar = (TitleBar) findViewById(R.id.title_bar);
        titlebar.setTitle(mTitle);
        springView = (SpringView) findViewById(R.id.springView);
        webView = (WebView) findViewById(R.id.webView);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.TOP);
        // Pull-down only reloads; load-more is left empty, and the spinner is stopped by
        // onRefreshComplete from the WebViewClient callbacks.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }

            @Override
            public void onLoadmore() {

            }
        });
        springView.setHeader(new UpdateHeader(this, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
    }

    private void getControlls() {
        try {
            Class<?> webview = Class.forName("android.webkit.WebView");
            Method method = webview.getMethod("getZoomButtonsController");
            ZoomButtonsController zoomControll = (ZoomButtonsController) method.invoke(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The app version, the server version and the channel string are appended to the stock
        // user agent.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString()
                + " QuanQiuYing" + "/" + AndroidUtil.getApplicationVersion(this) + " ServerVersion" + "/" + CompanyConfiguration.getInstance().getServerVersion() + " Bizcode/" + getString(R.string.jpush_channel));
        // From API 11, pinch zoom is enabled with the on-screen buttons hidden; older versions
        // take the reflective path in getControlls instead.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            getControlls();
        }
        mClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself load every link rather than passing it
                // to another app.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                onRefreshComplete();
                // Uses the activity's url field, not failingUrl, so the original page is handed to
                // an external viewer and this screen closes.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                finish();
            }

            @TargetApi(19)
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onRefreshComplete();
            }
        };
        webView.setWebViewClient(mClient);

        // Cookies are synced before postUrl so the first request already carries the current
        // access token.
        checkoutLoginAndSyncCookie();
        webView.postUrl(url, EncodingUtils.getBytes(formateParams(), "BASE64"));
        webView.addJavascriptInterface(new JSInterface(), "qqying");
        webView.requestFocus();
    }

    private void onRefreshComplete() {
        springView.onFinishFreshAndLoad();
    }

    private String formateParams() {
        HashMap<String, String> params = ApiUtils.getCouponParams();

        // The signature is computed over the parameters before api_sign is added, so it is not
        // part of its own input.
        params.put("api_sign", ApiUtils.getApiSign(params));
        StringBuffer sParams = new StringBuffer();
        // Joins entries as key=value& in HashMap iteration order, then drops the final ampersand.
        // For example, entries a=1 and b=2 give a=1&b=2 or b=2&a=1.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sParams.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sParams.deleteCharAt(sParams.length() - 1);
        return sParams.toString();
    }

    /**
     * 检查登录状态并同步cookie
     */
    private void checkoutLoginAndSyncCookie() {
        // 注销cookie
        clearCookies();
        // clearCookies has already run, so a logged-out user is left with no token cookie.
        if (MKUserCenter.isLogin()) {
            // 写入cookie
            Date date = new Date(System.currentTimeMillis() + 172800 * 1000);
            String accessToken = MKUserCenter.getAccessToken();
            // The expiry is now plus 172800 seconds, which is 48 hours; the product 172800 * 1000
            // is 172800000, which fits in an int.
            WebUtils.synCookies(this, url, "access_token="
                    + accessToken
                    + ";domain=" + getResources().getString(R.string.domain)
                    + ";path=/;expires="
                    + date.toGMTString());

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity and destroyed before super.onDestroy, the
        // reverse of the order used in onResume.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 清除cookie
     */
    private void clearCookies() {
        // Writing an empty access_token that expires at the current moment, then removing expired
        // cookies, drops the token; sync pushes the change to the cookie store.
        final Date date = new Date(
                System.currentTimeMillis());
        WebUtils.synCookies(this, url, "access_token"
                + "="
                + ""
                + ";domain=" + getResources().getString(R.string.domain)
                + ";path=/;expires=" + date.toGMTString());
        // 同步cookie
        CookieSyncManager syncManager = CookieSyncManager
                .createInstance(this);
        final CookieManager manager = CookieManager.getInstance();
        manager.removeExpiredCookie();
        syncManager.sync();
    }

    /**
     * 覆盖物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue;
        // Back only navigates inside the WebView when it has history; otherwise the key goes to
        // the default activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN
                && webView.canGoBack()) {
            webView.goBack();
            returnValue = true;
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

    /**
     * 供网页调用的接口
     */
    public class JSInterface {

        /**
         * Bridge methods are called off the UI thread, so each posts its work with runOnUiThread.
         * This one opens MainActivity on the HomeFragment tag and closes the browser.
         */
        @JavascriptInterface
        public void appGuideToHomePage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.start(CouponBrowserActivity.this, HomeFragment.TAG);
                    finish();
                }
            });
        }

        /**
         * Lets the page close this screen from script.
         */
        @JavascriptInterface
        public void appBackToLastPage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }
}
