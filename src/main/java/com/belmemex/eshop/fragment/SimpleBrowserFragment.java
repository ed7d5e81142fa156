/*
 * Shows a web page inside a fragment, keeping only item pages in the WebView and sending every
 * other link to Nav. The URL arrives in the arguments bundle built by newInstance, loads when the
 * view is created, and can later be swapped with update. After each page finishes, injected script
 * hides several page sections. A JavaScript bridge lets the page call showProductImage, which
 * moves to the UI thread and opens a dialog for that single image with a download button.
 */
package com.belmemex.eshop.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brilelia.uikit.component.Banner;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.BannerAdapter;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.UrlMatcher;
import com.belmemex.eshop.utils.WebUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class SimpleBrowserFragment extends BaseFragment {
    private static final String KEY_URL = "URL";

    @ViewInject(R.id.webView)
    private WebView webView;

    @ViewInject(R.id.progress)
    private ProgressBar progress;
    /**
     * Last URL loaded; set in onCreateView and compared in update so the same address is not
     * reloaded.
     */
    private String url;

    /**
     * Keeps the URL in the arguments bundle so a system-recreated fragment still has it;
     * onCreateView reads it back under KEY_URL.
     */
    public static SimpleBrowserFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        SimpleBrowserFragment fragment = new SimpleBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_simple_browser, null);
        // Must run before webView or progress is used, since those fields are filled only by this
        // injection from their @ViewInject ids.
        InjectUtils.injectViews(this, mView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);
        // Page scripts reach ShowPicInterface under the name qqying, e.g.
        // qqying.showProductImage(src).
        webView.addJavascriptInterface(new ShowPicInterface(), "qqying");
        WebUtils.enableCache(getActivity(), webView);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content mode exists only from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebViewClient mClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean overridden;
                // Only matching-host URLs containing mobile/itemforapp/ stay here, and returning
                // false lets the WebView load them. Any other URL, even another path on the same
                // host, goes to Nav, and returning true stops the WebView loading it.
                if (UrlMatcher.hostMatch(url) && url.contains("mobile/itemforapp/")) {
                    // 由WebView自行处理
                    overridden = false;
                } else {
                    Nav.from(mContext).toUri(url);
                    overridden = true;
                }


                return overridden;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The spinner is hidden after the first finished page and never shown again here,
                // so later loads run without it.
                progress.setVisibility(View.GONE);
                // Runs script in the loaded page to hide its menus, tabs and member header; this
                // only works if the page defines $ and has those classes.
                webView.loadUrl("javascript:$('.keleyi-menubar').hide();");
                webView.loadUrl("javascript:$('.indextab_box').hide();$('.indextab').hide();");
                webView.loadUrl("javascript:$('.menu').hide();$('.menu_blank').hide();");
                webView.loadUrl("javascript:$('.member_heaer_top').hide();$('.member_box').hide();");
            }
        };
        webView.setWebViewClient(mClient);
        // The assignment records the first URL so update can skip reloading it.
        webView.loadUrl(url = getArguments().getString(KEY_URL));
        return mView;
    }

    /**
     * Reloads only when the address differs, and TextUtils.equals treats two nulls as equal. The
     * view must already exist, since webView is set only in onCreateView.
     */
    public void update(String url) {
        if (!TextUtils.equals(this.url, url)) {
            this.url = url;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a fragment destroyed before its view was ever created.
        if (webView != null) {
            webView.destroy();
        }
    }

    private void showBannerBigPic(String src) {
        // Blank sources and ones not starting with http are ignored, so relative paths do nothing.
        if (!StringUtil.isBlank(src)) {
            if (src.startsWith("http")) {
                // A one-element list feeds the banner, so it shows just this image.
                List<String> imgUrls = new ArrayList<>();
                imgUrls.add(src);
                final Dialog bannerBigPic = new Dialog(getActivity(), R.style.dialog_banner);
                View viewToLoad = LayoutInflater.from(getActivity()).inflate(R.layout.itemviewpager, null);
                final Banner banner = (Banner) viewToLoad.findViewById(R.id.bigbanner);
                viewToLoad.findViewById(R.id.btn_download).setVisibility(View.VISIBLE);
                bannerBigPic.setContentView(viewToLoad);
                bannerBigPic.setCanceledOnTouchOutside(true);
                bannerBigPic.setCancelable(true);
                // Tapping the image dismisses the dialog.
                final BannerAdapter adapter = new BannerAdapter(imgUrls, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerBigPic != null) {
                            bannerBigPic.dismiss();
                        }
                    }
                }, getActivity()) {
                    @Override
                    public int getImageViewLayoutId() {
                        return R.layout.detail_banner_item;
                    }
                };
                banner.setAdapter(adapter);
                viewToLoad.findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Downloads whichever image the indicator marks as current.
                        int index = banner.getIndicatorView().getIndex();
                        adapter.onDownLoadImage(index);
                    }
                });
                bannerBigPic.show();
            }
        }
    }


    private class ShowPicInterface {
        /**
         * Page scripts call this off the UI thread, so the dialog work is posted to it;
         * getActivity() must not be null at that point.
         */
        @JavascriptInterface
        public void showProductImage(final String src) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBannerBigPic(src);
                }
            });
        }
    }
}
