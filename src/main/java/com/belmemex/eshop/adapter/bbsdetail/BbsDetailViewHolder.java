/*
 * Renders the header of a forum post detail page: author avatar, name and time, comment count, a
 * related-goods list, and the post body in a WebView built in code. The constructor binds the
 * views and then builds the WebView, so the WebView exists before onBind loads the body page with
 * signed request parameters appended. In-page link clicks either reload the same address when only
 * the scheme changes or hand the address to app navigation. When a matching page finishes, signed
 * parameters are injected into it and its meta data is read for the activity's handler. The first
 * full load hides the activity's loading indicator.
 */
package com.belmemex.eshop.adapter.bbsdetail;

import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.bbs.BbsAuthor;
import com.brilelia.lib.business.bbs.BbsBasic;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.lib.utils.ApiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BbsDetailActivity;
import com.belmemex.eshop.adapter.MetaHelper;
import com.belmemex.eshop.adapter.RelateGoodsAdapter;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.UrlMatcher;

import de.hdodenhof.circleimageview.CircleImageView;

public class BbsDetailViewHolder extends BaseHolder<BbsBasic> {

    @BindView(R.id.iv_headpic)
    CircleImageView iv_headpic;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_bbs_time)
    TextView tv_bbs_time;

    /**
     * Empty container that the WebView is added to at runtime; the layout itself holds no WebView.
     */
    @BindView(R.id.wv_detail)
    FrameLayout webview_layouy;

    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;

    @BindView(R.id.tv_no_comment)
    TextView tv_no_comment;

    @BindView(R.id.cl_relate_goods)
    ConstraintLayout clRelateGoods;

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    private RelateGoodsAdapter relateGoodsAdapter;
    private WebView webView;

    /**
     * Set to false the first time progress reaches 100, so the activity's loading indicator is
     * hidden only once for the holder's life, not on every later page load.
     */
    boolean first_loading =true;

    BbsDetailActivity mContext;

    BbsBasic bbsBasic;

    public BbsDetailViewHolder(View itemView, BbsDetailActivity context) {
        super(itemView, context);
        this.mContext = context;
        // Binding must come before initWebView, which adds the WebView to the bound container.
        ButterKnife.bind(this,itemView);
        initWebView();
    }

    private void initWebView() {
        webView = new WebView(mContext);
        ViewGroup.LayoutParams lp =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(lp);
        webview_layouy.addView(webView);
        webView.setDrawingCacheEnabled(false);

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        // Keeps the default user agent and appends the app version, server version and channel
        // after it.
        settings.setUserAgentString(settings.getUserAgentString() + " QuanQiuYing/" + AndroidUtil.getApplicationVersion(mContext) + " ServerVersion/" + CompanyConfiguration.getInstance().getServerVersion() + " Bizcode/" + CompanyConfiguration.getInstance().getApkChannel());
        // Mixed content mode exists only from API 21; compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebViewClient mClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (TextUtils.equals(webView.getUrl().split("://")[1], url.split("://")[1])) {
                        if (!TextUtils.equals(webView.getUrl().split("://")[0],url.split("://")[0]) ) {
                            if (isHttps(url)) {
                                loadUrl(webView,url);
                            } else {
                                webView.loadUrl(url);
                            }
                        }
                        // Returning true stops the WebView's own loading in every branch; pages
                        // load only through the explicit calls.
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any other address is opened through the app's navigation rather than inside this
                // WebView.
                Nav.from(mContext).toUri(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only pages whose host matches get the injected parameters and the meta read.
                if (UrlMatcher.hostMatch(url)) {
                    // evaluateJavascript needs API 19, and the signed parameters are exposed as
                    // window._app_api_str only to https pages.
                    if (Build.VERSION.SDK_INT >= 19 && isHttps(url)) {
                        webView.evaluateJavascript("javascript:window._app_api_str='" + ApiUtils.formateParams(ApiUtils.getCommonApiSignParams()) + "';", null);
                    }
                    MetaHelper.getMetaByJs(webView, mContext.mHandler, 1);
                }
            }
        };
        webView.setWebViewClient(mClient);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100 && first_loading) {
                    mContext.hideWebViewLoading();
                    first_loading = false;
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * True only for a non-null address whose parsed scheme is https, in any letter case.
     */
    private static boolean isHttps(String url) {
        return url != null && "https".equalsIgnoreCase(Uri.parse(url).getScheme());
    }

    private void loadUrl(WebView webView,String url) {
        if (url.contains("?")){
            url=url+"&"+ApiUtils.formateParams(ApiUtils.getCommonApiSignParams());
        }else{
            url=url+"?"+ApiUtils.formateParams(ApiUtils.getCommonApiSignParams());
        }
        webView.loadUrl(url);
    }

    /**
     * Shows the related-goods section only for a non-empty array. The layout manager and adapter
     * are created on the first call, and later calls just pass new data to that adapter.
     */
    public void setRelateData(MKItem[] items, String bbsId) {
        if (items != null && items.length > 0) {
            clRelateGoods.setVisibility(View.VISIBLE);
            if (relateGoodsAdapter == null) {
                rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
                relateGoodsAdapter = new RelateGoodsAdapter(items, bbsId);
                rvGoods.setAdapter(relateGoodsAdapter);
            } else {
                relateGoodsAdapter.updateData(items, bbsId);
            }
        } else {
            clRelateGoods.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the reply count into the header text and shows the no-comment notice only when the
     * count is 0.
     */
    public void setCommentCount(int replayNumber){
        tv_comment_count.setText("全部回复 （共有" + replayNumber + "条评论）");
        if (replayNumber == 0){
            tv_no_comment.setVisibility(View.VISIBLE);
        }else {
            tv_no_comment.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBind(BbsBasic data) {
        // When the author is null the author views are skipped, so they keep whatever they showed
        // before.
        bbsBasic = data;
        BbsAuthor bbsAuthor = bbsBasic.getAuthor();
        if (bbsAuthor != null){
            MKImage.getInstance().getImage(bbsAuthor.getAvatar(),iv_headpic);
            tv_user_name.setText(bbsAuthor.getNick());
        }
        tv_bbs_time.setText(bbsBasic.getCreateTime());
        setCommentCount(bbsBasic.getReplayNumber());
        if (webView != null){
            // The body page id comes from the activity's contentId, not from the bound data. The
            // address starts with https, so loadUrl appends the signed parameters.
            loadUrl(webView,"https://" + CompanyConfiguration.getInstance().getHost() + "/jpress/c/appdetail?id=" + mContext.contentId);
        }

    }
}
