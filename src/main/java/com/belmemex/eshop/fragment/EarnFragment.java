/*
 * Shows one of two modes, chosen from login state and a VIP check. Users who pass the check, or
 * whose status has expired, get a dashboard: an earnings header plus a tabbed pager of child
 * fragments. Everyone else, including logged-out users, gets a WebView page. Both SpringView
 * containers are set up once in onActivityCreated; after that, checkUserVip, the login events and
 * onHiddenChanged only swap their visibility and reload data. Every network call is gated by
 * netCheck(), which returns true when offline. The WebView client routes page links through
 * requireIntercept to native screens, JavaScript calls or in-place loads. tabsList and itemList
 * are parallel lists shared by the tab loader, the pager adapter and the page-change listener.
 * orderConfirmUrl carries an order link across the asynchronous address lookup.
 */
package com.belmemex.eshop.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.lib.business.consignee.MKConsigneeCenter;
import com.brilelia.lib.business.consignee.MKConsigneeListResponse;
import com.brilelia.lib.business.share.ShareInfo;
import com.brilelia.lib.business.user.MKCheckUserVipResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.MKXcyStatResponse;
import com.brilelia.lib.business.user.MKXcyTabBean;
import com.brilelia.lib.business.user.MKXcyTabResponse;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.AddressEditActivity2;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.LoginActivity;
import com.belmemex.eshop.activity.MaterialCircleActivity;
import com.belmemex.eshop.activity.MyQqyShopActivity;
import com.belmemex.eshop.activity.OrderConformCYLMActivity;
import com.belmemex.eshop.adapter.MetaHelper;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.custom.ShareDialog;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.event.LoginOutEvent;
import com.belmemex.eshop.fragment.earn.EarnFragmentRefreshListener;
import com.belmemex.eshop.fragment.home.HomeFragmentNewItem;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.NetStateUtil;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.ShareToWXUtil;
import com.belmemex.eshop.utils.UIUtil;
import com.belmemex.eshop.utils.UrlMatcher;
import com.belmemex.eshop.utils.WebUtils;
import com.belmemex.eshop.utils.WebViewInterface;
import com.belmemex.eshop.utils.easeuihelper.ChatHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

/**
 * Child pages built with EarnFragment.this as their listener call back through
 * EarnFragmentRefreshListener, so a page can end the dashboard's pull-to-refresh when its own data
 * is loaded.
 */
public class EarnFragment extends BaseFragment implements EarnFragmentRefreshListener {


    public static final String TAG = EarnFragment.class.getSimpleName();

    /**
     * Request code for the address editor. onActivityResult matches the literal 10001, so this
     * value and that case label must stay equal.
     */
    private static int ADD_ADDRESS_REQUEST_CODE = 10001;

    /**
     * The message "what" that MetaHelper.getMetaByJs is given. mHandler treats any other value as
     * "hide the share controls".
     */
    private static final int HTMLLOADOK = 1;

    /**
     * Kept across onCreateView calls so the layout is inflated only once; later calls rebind the
     * same view tree.
     */
    private View mView;
    @BindView(R.id.tv_outdate_time)
    TextView tvOutdateTime;
    @BindView(R.id.iv_user)
    CircleImageView ivUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.iv_invite_fans)
    ImageView ivInviteFans;
    @BindView(R.id.iv_invite_saler)
    ImageView ivInviteSaler;
    @BindView(R.id.tv_today_earn)
    TextView tvTodayEarn;
    @BindView(R.id.tv_have_earn)
    TextView tvHaveEarn;
    @BindView(R.id.tv_expect_earn)
    TextView tvExpectEarn;
    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;
    @BindView(R.id.tv_month_earn)
    TextView tvMonthEarn;
    @BindView(R.id.tv_month_earn_need)
    TextView tvMonthEarnNeed;
    @BindView(R.id.sticky_stick)
    ScrollIndicatorView indicatorView;
    @BindView(R.id.sticky_footer)
    ViewPager viewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.spring_view_xcy)
    SpringView springViewXcy;
    @BindView(R.id.spring_view_web_view)
    SpringView springViewWebView;
    @BindView(R.id.iv_saler_type)
    ImageView ivSalerType;
    @BindView(R.id.tv_vip_detail)
    TextView tvVipDetail;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.vs_no_network)
    ViewStub vs_no_network;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.tv_outdate_time_triangle)
    View tvOutdateTimeTriangle;
    @BindView(R.id.earn_title)
    TitleBar earnTitle;

    /**
     * Holds the ButterKnife binding so onDestroyView can release it.
     */
    Unbinder unbinder;

    private ShareDialog shareDialog;

    /**
     * The map built by MetaHelper.getMetaValue from the page meta. The handler reads its
     * "shareInfo" and "needShare" keys, and "needShare" is cast straight to a boolean.
     */
    private Map<String, Object> metaValueAll;
    /**
     * Created in initWebView. It must exist before any page finishes loading, because
     * onPageFinished passes it to MetaHelper.
     */
    private Handler mHandler;
    private MyViewPagerAdapter myViewPagerAdapter;

    private WebViewClient mClient;
    /**
     * The child page currently shown in the pager. It is null after a tab reload starts and before
     * the first tab is assigned, which is why the refresh and offset listeners check it before
     * use.
     */
    private Fragment currentFragment;
    private IndicatorViewPager indicatorViewPager;
    private View noNetwork;
    /**
     * Set when requireIntercept sees a sub-order link. The address callback and onActivityResult
     * read it later to pull out goodsInfoId and number.
     */
    private String orderConfirmUrl;
    private String mTitle;
    /**
     * mFuncName and mValue keep the JavaScript function name and its result while storage
     * permission is requested; onPermissionsGranted reads them back.
     */
    private String mFuncName;
    private Object mValue;
    /**
     * Appended to the app files directory to form the WebView database and app-cache path;
     * clearWebViewCache deletes the same directory.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    /**
     * Return codes of requireIntercept. -1 hands the link to Nav, 0 loads it in this WebView, and
     * 1 stops the navigation.
     */
    private final int LOAD_WITH_BROWSERACTIVITY = -1;
    private final int LOAD_URL = 0;
    private final int LOAD_STOP = 1;

    /**
     * tabsList and itemList are filled in pairs, so index i gives both the tab title and its page
     * fragment. The adapter sizes itself from itemList but titles from tabsList, so an unpaired
     * add would break indexing.
     */
    private List<MKXcyTabBean> tabsList = new ArrayList<>();
    private List<Fragment> itemList = new ArrayList<>();

    /**
     * The page shown in web mode when no redirect applies. checkoutLoginAndSyncCookie also uses it
     * as the URL the token cookie is set for.
     */
    private String mUrl = "https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/vip/apply.htm";
    /**
     * Set by checkUserVip before initXCYData runs. getXcyStatData reads it to choose between the
     * grayed-out invite controls and the active ones.
     */
    private boolean vipOutDate = false;

    public static EarnFragment newInstance() {
        return new EarnFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is created only on the first call; a re-created view hierarchy reuses the
        // earlier inflated layout.
        if (mView == null)
            mView = inflater.inflate(R.layout.fragment_earn, container, false);
        // Bound views stay valid until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds the same view again, so fields bound in onCreateView stay pointed at mView.
        ButterKnife.bind(this, mView);
        // Both containers are configured before either is chosen, so later mode changes only flip
        // visibility. initWebView must run before any loadUrl because it creates mHandler and
        // installs the client.
        initEventBus();
        initXCYView();
        initWebView();
        // Logged-in users wait for the VIP check to choose a mode. Others go straight to web mode
        // on the default page.
        if (MKUserCenter.isLogin()) {
            checkUserVip();
        } else {
            earnTitle.setVisibility(View.VISIBLE);
            springViewWebView.setVisibility(View.VISIBLE);
            springViewXcy.setVisibility(View.GONE);
            loadUrl(mUrl);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-runs the same decision each time the fragment is shown again, so a login, logout or
        // VIP change made on another screen is picked up.
        if (!hidden) {
            if (MKUserCenter.isLogin()) {
                checkUserVip();
            } else {
                earnTitle.setVisibility(View.VISIBLE);
                springViewWebView.setVisibility(View.VISIBLE);
                springViewXcy.setVisibility(View.GONE);
                loadUrl(mUrl);
            }
        }
    }

    private void checkUserVip() {
        checkUserVip(null);
    }

    /**
     * loginContext is the optional string carried by a LoginEvent. Only the "not eligible" branch
     * uses it, to pick a redirect page.
     */
    private void checkUserVip(final String loginContext) {
        // When offline, netCheck has already shown the offline view, so no request is sent and the
        // mode stays as it was.
        if (!netCheck()) {
            MKUserCenter.checkUserVip(new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    // The response can arrive after the fragment has detached; a null mContext
                    // means the result is dropped.
                    if (mContext != null) {
                        MKCheckUserVipResponse response = (MKCheckUserVipResponse) baseObject;
                        if (response.getData() != null) {
                            // checkResult "1" is tested first, so an eligible user gets the full
                            // dashboard even if isOutDate is also "1". isOutDate "1" alone gives
                            // the same dashboard with vipOutDate set. Anything else falls through
                            // to web mode.
                            if (TextUtils.equals("1", response.getData().getCheckResult())) {//可以加入小雏鹰
                                vipOutDate = false;
                                earnTitle.setVisibility(View.GONE);
                                springViewXcy.setVisibility(View.VISIBLE);
                                springViewWebView.setVisibility(View.GONE);
                                initXCYTitle();
                                initXCYData();
                            } else if (TextUtils.equals("1", response.getData().getIsOutDate())) {//已过期
                                vipOutDate = true;
                                earnTitle.setVisibility(View.GONE);
                                springViewXcy.setVisibility(View.VISIBLE);
                                springViewWebView.setVisibility(View.GONE);
                                initXCYTitle();
                                initXCYData();
                            } else {
                                earnTitle.setVisibility(View.VISIBLE);
                                springViewWebView.setVisibility(View.VISIBLE);
                                springViewXcy.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(loginContext) && loginContext.contains("?") && loginContext.contains("url=")) {
                                    String redirectUrl = loginContext.substring(loginContext.indexOf("url="))
                                            .replace("url=", "https://" + CompanyConfiguration.getInstance().getHost() + "/mobile");
                                    loadUrl(redirectUrl);
                                } else {
                                    loadUrl(mUrl);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Removes the back control, the share icon and the share action a web page may have left, then
     * sets the fixed dashboard title.
     */
    private void initXCYTitle() {
        earnTitle.hideLeft();
        earnTitle.hideRightIconfont();
        earnTitle.hideShareActivity();
        earnTitle.setTitle("小雏鹰推荐专区");
    }

    /**
     * Runs on the main thread when a LoginEvent is posted. The event's login context is passed on
     * so the web branch can honour a redirect.
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        checkUserVip(loginEvent.loginCotext);
    }

    /**
     * Logout always returns to web mode on the default page, whatever mode was showing.
     */
    public void onEventMainThread(LoginOutEvent event) {
        earnTitle.setVisibility(View.VISIBLE);
        springViewWebView.setVisibility(View.VISIBLE);
        springViewXcy.setVisibility(View.GONE);
        loadUrl(mUrl);
    }

    /**
     * 清除mWebView缓存
     */
    public void clearWebViewCache() {
        // Runs before every loadUrl, so each page load starts without the WebView's stored
        // databases or cache. A failure to delete a database is printed and skipped, and directory
        // cleanup still runs.
        try {
            // 清除数据缓存
            mContext.deleteDatabase("webview.db");
            mContext.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        File appCacheDir = new File(mContext.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
        File webViewCacheDir = new File(mContext.getCacheDir().getAbsolutePath() + "/webviewCache");
        // 删除mWebView缓存目录
        if (webViewCacheDir.exists()) {
            deleteFile(webViewCacheDir);
        }
        // 删除mWebView缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * Deletes depth-first because a directory can only be deleted once it is empty. A missing path
     * is ignored.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // Removes the file itself, or the directory once its children are gone. For a plain
            // file this is a second delete of an already removed file.
            file.delete();
        }
    }


    /**
     * 网络检查，并处理网络异常情况
     *
     * @return 无网络时为true
     */
    private boolean netCheck() {
        // Treated as offline only when both the library flag and NetStateUtil report no network;
        // either one reporting a connection counts as online. Callers proceed on !netCheck().
        boolean noNetWorkFlag = false;
        if (!BrileliaLib.networkAviliable && !NetStateUtil.getNetState(mContext)) {
            showNetworklessView();
            noNetWorkFlag = true;
        } else {
            // Hides the offline view from an earlier failure once the network is back.
            if (noNetwork != null)
                noNetwork.setVisibility(View.GONE);
        }
        return noNetWorkFlag;
    }

    /**
     * 显示无网络连接界面
     */
    private void showNetworklessView() {
        // Also clears the title-bar share controls, because the page they belonged to is no longer
        // usable.
        UIUtil.toast(getActivity(), getActivity().getResources().getString(R.string.no_network_error));
        earnTitle.hideRightIconfont();
        earnTitle.hideShareActivity();
        // A ViewStub can be inflated only once, so the inflated view is cached in noNetwork and
        // later calls only make it visible again.
        if (noNetwork == null) {
            noNetwork = vs_no_network.inflate();
            // The stub layout carries its own title bar; it is hidden because earnTitle already
            // occupies the top.
            noNetwork.findViewById(R.id.title_bar).setVisibility(View.GONE);
            noNetwork.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry repeats the network check, which shows the offline view again if still
                    // offline. Otherwise it repeats the same login-based mode choice as
                    // onActivityCreated.
                    if (netCheck()) {
                    } else {
                        if (MKUserCenter.isLogin()) {
                            checkUserVip();
                        } else {
                            earnTitle.setVisibility(View.VISIBLE);
                            springViewWebView.setVisibility(View.VISIBLE);
                            springViewXcy.setVisibility(View.GONE);
                            loadUrl(mUrl);
                        }
                    }
                }
            });
        } else {
            noNetwork.setVisibility(View.VISIBLE);
        }
    }

    private void initWebView() {
        // Pull-to-refresh is taken only from the top, and the header follows the finger.
        springViewWebView.setType(SpringView.Type.FOLLOW);
        springViewWebView.setGive(SpringView.Give.TOP);
        springViewWebView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the refresh ends at once instead of leaving the spinner running.
                if (netCheck()) {
                    onRefreshComplete();
                } else {
                    if (webView != null) {
                        // A refresh reloads the default page, not whatever page the WebView is
                        // currently on.
                        loadUrl(mUrl);
                    }
                    // Fallback that ends the spinner after 5 seconds. onPageFinished and
                    // onReceivedError also end it, and whichever runs first stops it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onRefreshComplete();
                        }
                    }, 5 * 1000);
                }
            }

            @Override
            public void onLoadmore() {

            }
        });
        springViewWebView.setHeader(new UpdateHeader(mContext, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        // Handles page meta collected by MetaHelper. It decides whether the title bar shows a
        // share action for the loaded page.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HTMLLOADOK:
                        @SuppressWarnings("unchecked")
                        final
                        Map<String, String> metaValue = (Map<String, String>) msg.obj;
                        metaValueAll = MetaHelper.getMetaValue(metaValue);
                        final ShareInfo shareInfo = (ShareInfo) metaValueAll.get("shareInfo");
                        boolean needShare = (boolean) metaValueAll.get("needShare");
                        if (shareInfo != null && needShare) {
                            // The vip apply and detail pages get a text action; every other page
                            // gets the share icon. Both buttons run the same click logic.
                            if (webView.getUrl().contains("/mobile/vip/apply.htm") || webView.getUrl().contains("/mobile/vip/detail.htm")) { //分享到会员中
                                earnTitle.showShareActivity(new SpannableString("赚现金")).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 小雏鹰优化微信&微信朋友圈分享
                                        if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1 && !TextUtils.isEmpty(shareInfo.getAppShareNewpoptip())) {
                                            ((BaseFragmentActivity) getActivity()).showShareSaler(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getUrl(), shareInfo.getImage(), shareInfo.getAppShareNewpoptip());
                                        } else {
                                            ((BaseFragmentActivity) getActivity()).showShare(shareInfo);
                                        }
                                    }
                                });

                            } else { //正常分享
                                earnTitle.showRightIconfont(getResources().getString(R.string.iconFontShare)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 小雏鹰优化微信&微信朋友圈分享
                                        if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1 && !TextUtils.isEmpty(shareInfo.getAppShareNewpoptip())) {
                                            ((BaseFragmentActivity) getActivity()).showShareSaler(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getUrl(), shareInfo.getImage(), shareInfo.getAppShareNewpoptip());
                                        } else {
                                            ((BaseFragmentActivity) getActivity()).showShare(shareInfo);
                                        }
                                    }
                                });
                            }
                        } else {
                            // A page with no share info, or with needShare false, leaves no share
                            // control behind from the previous page.
                            earnTitle.hideShareActivity();
                            earnTitle.hideRightIconfont();
                        }
                        break;
                    default:
                        // Any message other than HTMLLOADOK clears both share controls and returns
                        // without touching metaValueAll.
                        earnTitle.hideShareActivity();
                        earnTitle.hideRightIconfont();
                        return;
                }
            }
        };
        // DOM storage and JavaScript must be on for the injected scripts and evaluateJavascript
        // calls below to work. Wide viewport with overview mode fits pages to the screen width.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // Default cache mode, with database and app-cache storage pointed at the directory that
        // clearWebViewCache deletes.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        String dir = mContext.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        /* 设置数据库缓存路径 */
        webView.getSettings().setDatabasePath(dir);
        /* 设置 Application Caches 缓存目录 */
        webView.getSettings().setAppCachePath(dir);
        /* 开启 Application Caches 功能 */
        webView.getSettings().setAppCacheEnabled(true);
        // 增加userAgent
        StringBuffer sb = new StringBuffer();
        // The stock user agent is extended with the app version, server version and channel, so
        // pages can tell they run inside this app.
        sb.append(webView.getSettings().getUserAgentString())
                .append(" QuanQiuYing/" + AndroidUtil.getApplicationVersion(mContext))
                .append(" ServerVersion/" + CompanyConfiguration.getInstance().getServerVersion())
                .append(" Bizcode/" + CompanyConfiguration.getInstance().getApkChannel());
        webView.getSettings().setUserAgentString(sb.toString());

        // On Lollipop and later, compatibility mode lets some insecure sub-resources load on
        // secure pages instead of all of them being blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Enables pinch zoom but hides the on-screen zoom buttons; older systems go through the
        // reflection helper instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            getControlls();
        }
        mClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When offline the method still returns true, so the tap is dropped and the
                // current page stays.
                if (!netCheck()) {
                    // Encoded slashes are decoded before matching, for example "a%2Fb" becomes
                    // "a/b", so the UrlMatcher patterns see real path separators.
                    String temp = url.replaceAll("%2F", "/");
                    // A link to the page already shown is ignored, which avoids reloading the same
                    // page in a loop.
                    if (!TextUtils.equals(webView.getUrl(), temp)) {
                        final int intercept = requireIntercept(temp);
                        switch (intercept) {
                            case LOAD_WITH_BROWSERACTIVITY:
                                String currentUrl = webView.getUrl();
                                if (UrlMatcher.goodsDisMatch(currentUrl)) {
                                    String pageType = "19";
                                    if (temp.contains("?")) {
                                        temp = temp + "&pageType=" + pageType;
                                    } else {
                                        temp = temp + "?pageType=" + pageType;
                                    }
                                }
                                Nav.from(mContext).toUri(temp);
                                return true;
                            case LOAD_URL:
                                loadUrl(temp);
                                return true;
                            case LOAD_STOP:
                                return true;
                            default:
                                return true;
                        }
                    }
                }
                // Always returns true, so the WebView never follows a link by itself; every load
                // goes through loadUrl or a native screen.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Ends the spinner on a load error so the pull-to-refresh does not wait for the 5
                // second fallback.
                onRefreshComplete();
                if (mContext != null) {
                    UIUtil.toast(mContext, mContext.getString(R.string.http_error));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onRefreshComplete();
                // Only the app's own host gets the page menus hidden, the signed API string
                // injected and the meta read. Pages on other hosts just supply their title.
                if (UrlMatcher.hostMatch(url)) {
                    webView.loadUrl("javascript:$('.keleyi-menubar').hide();");
                    webView.loadUrl("javascript:$('.menu').hide();$('.menu_blank').hide();");
                    webView.loadUrl("javascript:$('.member_heaer_top').hide();$('.member_box').hide();");
                    // evaluateJavascript exists from API 19. The injected window._app_api_str lets
                    // page scripts see the signed common API parameters.
                    if (Build.VERSION.SDK_INT >= 19) {
                        //提供给一些活动去判断是否已经登录
                        webView.evaluateJavascript(
                                "javascript:window._app_api_str='" + ApiUtils.formateParams(ApiUtils.getCommonApiSignParams()) + "';", null);
                        webView.evaluateJavascript("javascript:document.title", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // evaluateJavascript returns the title JSON-encoded, so quotes and
                                // backslashes are stripped. For example the returned "\"Shop\""
                                // becomes Shop.
                                mTitle = value.toString().replaceAll("\"", "").replaceAll("\\\\", "");
                                earnTitle.setTitle(mTitle);
                            }
                        });
                    } else {
                        // Before API 19 the title is taken from the WebView, and only if the title
                        // bar is still empty.
                        if (TextUtils.isEmpty(earnTitle.getTitle())) {
                            mTitle = view.getTitle();
                            // 有的网页会自带双引号
                            mTitle = mTitle.replaceAll("\"", "");
                            earnTitle.setTitle(mTitle);
                        }
                    }
                    // Passes mHandler and HTMLLOADOK so the collected meta arrives in the
                    // handler's HTMLLOADOK case and drives the share controls.
                    MetaHelper.getMetaByJs(webView, mHandler, HTMLLOADOK);
                } else {
                    mTitle = view.getTitle();
                    earnTitle.setTitle(mTitle);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        };
        webView.setWebChromeClient(new WebChromeClient() {
            // Progress 100 hides the host activity's loading indicator. Lower values show it
            // unless it is already showing, which avoids stacking indicators. Nothing happens once
            // the fragment has no activity.
            public void onProgressChanged(WebView view, int newProgress) {
                if (getActivity() != null) {
                    if (newProgress == 100) {
                        ((BaseFragmentActivity) getActivity()).hideLoading();
                    } else {
                        if (!((BaseFragmentActivity) getActivity()).isLoading()) {
                            ((BaseFragmentActivity) getActivity()).showLoading(false);
                        }
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(mClient);

        // Page scripts can reach WebViewInterface under the name qqying.
        webView.addJavascriptInterface(new WebViewInterface(), "qqying");
        // The token cookie must be in place before the first page loads so own-host pages see the
        // session.
        checkoutLoginAndSyncCookie();
    }

    private void loadUrl(String url) {
        if (!netCheck()) {
            clearWebViewCache();
            if (UrlMatcher.hostMatch(url)) {
                url = MetaHelper.formatUrl(url);
                String e;
                if (url.contains("?")) {
                    e = "&" + ApiUtils.formateParams(ApiUtils.getCommonApiSignParams());
                } else {
                    e = "?" + ApiUtils.formateParams(ApiUtils.getCommonApiSignParams());
                }
                webView.loadUrl(url + e);
            } else {
                webView.loadUrl(url);
            }
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only the storage request code is handled. It runs the function and value saved by
        // requireIntercept before the permission was asked for.
        switch (requestCode) {
            case PERMISSION_STORAGE_CODE: {
                ShareToWXUtil.operate(mFuncName, (BaseFragmentActivity) getActivity(), mValue);
                break;
            }
        }
    }

    /**
     * Checks run in order and the first match wins. For example a link matching both detailMatch
     * and loginMatch opens the detail screen. A link matching nothing returns -1, so the caller
     * hands it to Nav.
     */
    private int requireIntercept(String url) {
        int result = LOAD_WITH_BROWSERACTIVITY;
        if (UrlMatcher.loginJpressMatch(url)) {
            // The login screen receives the original URL, so after login the LoginEvent context
            // can carry it back to checkUserVip.
            LoginActivity.start((Activity) mContext, url);
            result = LOAD_STOP;
        } else if (UrlMatcher.earnMatch(url)) {
            // Links matched by earnMatch load in place inside this WebView.
            result = LOAD_URL;
        } else if (UrlMatcher.javascriptMatch(url)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The function is called with its parameter in single quotes. For example name
                // "share" and parameter "abc" give "javascript:share('abc')". The result is handed
                // to ShareToWXUtil.
                final String funcName = UrlMatcher.UrlCutUtil.obtaiJSFunctionName(url);
                final String funcParam = UrlMatcher.UrlCutUtil.obtaiJSFunctionParam(url);

                if (StringUtil.isBlank(funcName) || StringUtil.isBlank(funcName)) {
                    UIUtil.toast(mContext, "操作失败");
                    return LOAD_STOP;
                }

                webView.evaluateJavascript("javascript:" + funcName + "('" + funcParam + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // getAllInfo saves images to storage, so its name and result are kept in
                        // mFuncName and mValue while permission is requested. onPermissionsGranted
                        // finishes the call.
                        if (funcName.equalsIgnoreCase("getAllInfo")) {// 保存图片到本地，需要获取sdcard权限
                            mFuncName = funcName;
                            mValue = value;
                            //webview 保存图片需要手动拿写sd的权限
                            String[] need = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            requestPermission(need, PERMISSION_STORAGE_CODE, EarnFragment.this);
                        } else {
                            ShareToWXUtil.operate(funcName, (BaseFragmentActivity) getActivity(), value);
                        }
                    }
                });
            } else {
                // Before KitKat there is no evaluateJavascript, so the user only gets a toast.
                UIUtil.toast(mContext, "您的手机太老了,不支持此功能");
            }

            result = LOAD_STOP;
        } else if (UrlMatcher.kefuChatMatch(url)) {
            // Logged-in users open chat directly. Others go to login with the "OPEN_CHATACTIVITY"
            // marker as the context.
            if (MKUserCenter.isLogin()) {
                ChatHelper.build((BaseFragmentActivity) getActivity()).toChat();
            } else {
                LoginActivity.start(getActivity(), "OPEN_CHATACTIVITY");
            }

            result = LOAD_STOP;
        } else if (UrlMatcher.detailMatch(url)) {
            // The item uid is taken with obtainParamSecond against the "item/[0-9]+" pattern, and
            // the link's scene id is recorded for tracking before the detail screen opens.
            String item_uid = UrlMatcher.UrlCutUtil.obtainParamSecond(url, "item/[0-9]+");
            // 对于用h5页面，从h5的url中获取sceneId
            obtainScenceIdFromUrl(url);
            String pageType;
            String pageId;
            String currentUrl = webView.getUrl();
            // pageType and pageId describe the page the user came from. The rush, team-buy and
            // spread-coupon pages set fixed values or the couponId; other pages use the link's own
            // pageType and pageId parameters. A null current URL falls to the last case.
            if (currentUrl != null && UrlMatcher.rushMatch(currentUrl)) {
                pageType = String.valueOf(15);
                pageId = "rush";
            } else if (currentUrl != null && UrlMatcher.teamBuyMatch(currentUrl)) {
                pageType = String.valueOf(16);
                pageId = "teamBuy";
            } else if (currentUrl != null && UrlMatcher.toSpreadCouponMatch(currentUrl)) {
                pageType = String.valueOf(14);
                pageId = UrlMatcher.UrlCutUtil.obtainParam(currentUrl, "couponId=[0-9]+");
            } else {
                pageType = UrlMatcher.UrlCutUtil.obtainParam(url, "pageType=[0-9a-zA-Z]+");
                pageId = UrlMatcher.UrlCutUtil.obtainParam(url, "pageId=[0-9a-zA-Z]+");
            }
            DetailActivity.start((Activity) mContext, new PageExtras()
                    .setItemUid(item_uid).setPageType(pageType).setPageId(pageId));
            result = LOAD_STOP;
        } else if (UrlMatcher.loginMatch(url)) {
            LoginActivity.start((Activity) mContext, url);
            result = LOAD_STOP;
        } else if (UrlMatcher.subOrderCYLMMatch(url)) {
            // The order link is kept because the address lookup is asynchronous. The confirmation
            // screen opens from its callback, or after the address editor returns.
            orderConfirmUrl = url;
            getAddressData();
            result = LOAD_STOP;
        }
        return result;
    }

    // 从h5 的url中获取场景 id, 跟踪到订单中
    private void obtainScenceIdFromUrl(String url) {
        // Looks for a sceneId parameter first and falls back to the scenceId spelling. The id is
        // recorded only when one of them is found.
        String sceneId = UrlMatcher.UrlCutUtil.obtainParam(url, "sceneId=[0-9]+");
        if (StringUtil.isBlank(sceneId)) {
            sceneId = UrlMatcher.UrlCutUtil.obtainParam(url, "scenceId=[0-9]+");
        }
        if (!StringUtil.isBlank(sceneId)) {
            CountlyUtil.setSceneId(sceneId);
        }
    }

    protected void getAddressData() {
        // Shows the loading indicator while the address list is fetched.
        showLoading(true);
        MKConsigneeCenter.getConsigneeList(new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKConsigneeListResponse response = (MKConsigneeListResponse) baseObject;
                MKConsignee defaultConsignee = null;
                // With a non-empty list, the loop does not break, so the last entry flagged as
                // default is used. If none is flagged, the first entry is used.
                if (response.getData() != null && response.getData().getConsignee_list().length > 0) {
                    for (MKConsignee consignee : response.getData().getConsignee_list())
                        if (consignee.getIs_default()) {
                            defaultConsignee = consignee;
                        }
                    if (defaultConsignee == null) {
                        defaultConsignee = response.getData().getConsignee_list()[0];
                    }
                    OrderConformCYLMActivity.start(getActivity(),
                            UrlMatcher.UrlCutUtil.obtainParam(orderConfirmUrl, "goodsInfoId=[0-9]+"),
                            UrlMatcher.UrlCutUtil.obtainParam(orderConfirmUrl, "number=[0-9]+"),
                            defaultConsignee);
                }
                // No list, or an empty one, sends the user to the address editor with flag 1. Its
                // result comes back in onActivityResult under ADD_ADDRESS_REQUEST_CODE.
                if (defaultConsignee == null) {
                    Intent intent = new Intent(mContext, AddressEditActivity2.class);
                    intent.putExtra("IKEY_ADD_ADDRESS_FLAG", 1);
                    startActivityForResult(intent, ADD_ADDRESS_REQUEST_CODE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10001:
                // Only an OK result carrying data opens the confirmation, using the "consignee"
                // extra; a cancelled editor leaves the user on the current page.
                if (resultCode == getActivity().RESULT_OK && data != null) {
                    OrderConformCYLMActivity.start(getActivity(),
                            UrlMatcher.UrlCutUtil.obtainParam(orderConfirmUrl, "goodsInfoId=[0-9]+"),
                            UrlMatcher.UrlCutUtil.obtainParam(orderConfirmUrl, "number=[0-9]+"),
                            (MKConsignee) data.getSerializableExtra("consignee"));
                }
                break;
        }
    }


    /**
     * 如果已登录，同步cookie到h5
     */
    private void checkoutLoginAndSyncCookie() {
        if (MKUserCenter.isLogin()) {
            // 172800000 ms is 2 × 24 × 3600 × 1000, so the cookie expires 48 hours from now. The
            // cookie string sets the access token, the domain from resources, path "/" and the GMT
            // expiry.
            Date cookiesDate = new Date(System.currentTimeMillis() + 172800000); //两天后过期
            WebUtils.synCookies(mContext, mUrl, "access_token=" + MKUserCenter.getAccessToken() + ";domain=" + getResources().getString(R.string.domain) + ";path=/;expires=" + cookiesDate.toGMTString());
        }
    }


    /**
     * 刷新完毕
     */
    private void onRefreshComplete() {
        // Bound views are null after onDestroyView unbinds them, and this can be called later from
        // a delayed runnable or a WebView callback.
        if (springViewWebView != null) {
            springViewWebView.onFinishFreshAndLoad();
        }
    }

    /**
     * 反射获取控制器
     */
    private void getControlls() {
        // Looks up the zoom controller through reflection on older systems. Any exception is
        // printed and ignored, leaving zoom as already configured.
        try {
            Class<?> webview = Class.forName("android.webkit.WebView");
            Method method = webview.getMethod("getZoomButtonsController");
            ZoomButtonsController controller = (ZoomButtonsController) method.invoke(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by child pages through EarnFragmentRefreshListener to stop the dashboard's spinner.
     * The null check covers calls made after the views are unbound.
     */
    @Override
    public void onFinishRefresh() {
        if (springViewXcy != null) {
            springViewXcy.onFinishFreshAndLoad();
        }
    }

    private void initXCYView() {
        springViewXcy.setType(SpringView.Type.FOLLOW);
        springViewXcy.setGive(SpringView.Give.TOP);
        springViewXcy.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (netCheck()) {
                    onRefreshComplete();
                } else {
                    //小雏鹰数据
                    getXcyStatData();
                    //推广专区数据
                    if (currentFragment != null) {
                        if (currentFragment instanceof XcyAreaIndexFragment) {
                            ((XcyAreaIndexFragment) currentFragment).initData(true);
                        } else if (currentFragment instanceof XcyAreaPosterFragment) {
                            ((XcyAreaPosterFragment) currentFragment).initData(true);
                        } else {
                            ((HomeFragmentNewItem) currentFragment).initData();
                        }
                        // Fallback that stops the dashboard spinner after 5 seconds if the child
                        // page has not called onFinishRefresh.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (springViewXcy != null) {
                                    springViewXcy.onFinishFreshAndLoad();
                                }
                            }
                        }, 5 * 1000);
                    }
                }
            }

            @Override
            public void onLoadmore() {
            }
        });
        springViewXcy.setHeader(new UpdateHeader(mContext, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The outer refresh is allowed only while the app bar is fully expanded, at offset
                // 0; collapsing gives negative offsets.
                if (verticalOffset >= 0) {
                    springViewXcy.setEnable(true);
                } else {
                    springViewXcy.setEnable(false);
                }
                // AppBarLayout完全折叠时才允许子列表下拉刷新
                if (currentFragment != null) {
                    if (currentFragment instanceof XcyAreaPosterFragment) {
                        if (((XcyAreaPosterFragment) currentFragment).springView != null) {
                            // Fully collapsed means the offset's magnitude equals the total scroll
                            // range. For example, a range of 300 and an offset of -300 enables the
                            // child's refresh, while -120 disables it.
                            if (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
                                ((XcyAreaPosterFragment) currentFragment).springView.setEnable(true);
                            } else {
                                ((XcyAreaPosterFragment) currentFragment).springView.setEnable(false);
                            }
                        }
                    } else if (currentFragment instanceof XcyAreaIndexFragment) {
                        if (((XcyAreaIndexFragment) currentFragment).springView != null) {
                            if (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
                                ((XcyAreaIndexFragment) currentFragment).springView.setEnable(true);
                            } else {
                                ((XcyAreaIndexFragment) currentFragment).springView.setEnable(false);
                            }
                        }
                    } else {
                        if (((HomeFragmentNewItem) currentFragment).springView != null) {
                            if (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
                                ((HomeFragmentNewItem) currentFragment).springView.setEnable(true);
                            } else {
                                ((HomeFragmentNewItem) currentFragment).springView.setEnable(false);
                            }
                        }
                    }
                }
            }
        });
        // The selected and unselected sizes are both 13, so switching tabs changes only the text
        // color.
        float unSelectSize = 13;
        float selectSize = unSelectSize;
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources()
                .getColor(R.color.theme_gold), getResources().getColor(R.color.default_black))
                .setSize(selectSize, unSelectSize));
        // Gold underline bar 3 units high under the selected tab.
        indicatorView.setScrollBar(new ColorBar(mContext, getResources()
                .getColor(R.color.theme_gold), 3));
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // Starts with empty lists; initXCYData replaces the adapter once the tabs arrive.
        indicatorViewPager.setAdapter(myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), mContext));
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Tracks a view of the newly selected tab and updates currentFragment, which the
                // refresh and app-bar listeners use.
                countlyTrack(tabsList.get(currentItem));
                currentFragment = itemList.get(currentItem);
            }
        });
        llMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialCircleActivity.start(mContext);
            }
        });
    }

    private void getXcyStatData() {
        showLoading(false);
        // The avatar and nickname come from the locally stored user, so they show before the
        // statistics request returns. An empty image falls back to the default head picture.
        if (!TextUtils.isEmpty(BrileliaLib.getInstance().getGlobalUser().getCustomerImage())) {
            MKImage.getInstance().getImage(BrileliaLib.getInstance().getGlobalUser().getCustomerImage(), null, ivUser);
        } else {
            ivUser.setImageDrawable(getResources().getDrawable(R.drawable.default_headpic));
        }
        tvUserName.setText(BrileliaLib.getInstance().getGlobalUser().getNickName());
        MKUserCenter.requestXcyStat(new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                if (mContext != null) {
                    final MKXcyStatResponse response = (MKXcyStatResponse) baseObject;
                    if (response.getData() != null) {
                        // Expired mode hides the role badge, invite code and copy button, swaps in
                        // gray invite images and makes them unclickable.
                        if (vipOutDate) {
                            ivSalerType.setVisibility(View.GONE);
                            tvInviteCode.setVisibility(View.GONE);
                            tvCopy.setVisibility(View.GONE);
                            ivInviteFans.setImageResource(R.drawable.ic_invite_fans_gray);
                            ivInviteSaler.setImageResource(R.drawable.ic_invite_saler_gray);
                            ivInviteFans.setClickable(false);
                            ivInviteSaler.setClickable(false);
                        } else {
                            tvInviteCode.setVisibility(View.VISIBLE);
                            tvCopy.setVisibility(View.VISIBLE);
                            final String saleNo = response.getData().getSaleNo();
                            tvInviteCode.setText("邀请码：" + saleNo);
                            // The copy action is wired only when a code exists; the label is set
                            // either way.
                            if (!TextUtils.isEmpty(saleNo)) {
                                tvCopy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AndroidUtil.setPrimaryClip(getActivity(), saleNo);
                                        UIUtil.toast(mContext, "邀请码已复制");
                                    }
                                });

                            }
                            ivSalerType.setVisibility(View.VISIBLE);
                            // Role type "2" shows the gold badge, "3" the diamond badge, and
                            // anything else, including null, the normal badge.
                            if (TextUtils.equals("2", response.getData().getSaleRoleType())) {
                                ivSalerType.setImageResource(R.drawable.ic_saler_gold);
                            } else if (TextUtils.equals("3", response.getData().getSaleRoleType())) {
                                ivSalerType.setImageResource(R.drawable.ic_saler_diamond);
                            } else {
                                ivSalerType.setImageResource(R.drawable.ic_saler_normal);
                            }

                            ivInviteFans.setImageResource(R.drawable.ic_invite_fans);
                            ivInviteSaler.setImageResource(R.drawable.ic_invite_saler);
                            // Invite images get a click action only when the server sent a link;
                            // with no link, a listener from an earlier load stays attached.
                            if (!TextUtils.isEmpty(response.getData().getInviteFansLink())) {
                                ivInviteFans.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Nav.from(mContext).toUri(response.getData().getInviteFansLink());
                                    }
                                });
                            }
                            if (!TextUtils.isEmpty(response.getData().getInviteSalerLink())) {
                                ivInviteSaler.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Nav.from(mContext).toUri(response.getData().getInviteSalerLink());
                                    }
                                });
                            }
                        }


                        // A warning text shows the expiry tooltip together with its triangle; an
                        // empty one hides both.
                        if (!TextUtils.isEmpty(response.getData().getWarnVip())) {
                            tvOutdateTime.setVisibility(View.VISIBLE);
                            tvOutdateTimeTriangle.setVisibility(View.VISIBLE);
                            tvOutdateTime.setText(response.getData().getWarnVip());
                        } else {
                            tvOutdateTime.setVisibility(View.GONE);
                            tvOutdateTimeTriangle.setVisibility(View.GONE);
                        }

                        // Server images load after the local drawables were set, so when present
                        // they replace them, including the gray images of expired mode.
                        if (!TextUtils.isEmpty(response.getData().getInviteFansImg())) {
                            MKImage.getInstance().getImage(response.getData().getInviteFansImg(), null, ivInviteFans);
                        }
                        if (!TextUtils.isEmpty(response.getData().getInviteSalerImg())) {
                            MKImage.getInstance().getImage(response.getData().getInviteSalerImg(), null, ivInviteSaler);
                        }
                        // All five amounts go through NumberUtil.getFormatPrice, so they share one
                        // display format.
                        tvTodayEarn.setText(NumberUtil.getFormatPrice(response.getData().getTodayBenifit()));
                        tvMonthEarn.setText(NumberUtil.getFormatPrice(response.getData().getMonthBenifit()));
                        tvHaveEarn.setText(NumberUtil.getFormatPrice(response.getData().getTotalBenifit()));
                        tvExpectEarn.setText(NumberUtil.getFormatPrice(response.getData().getPreGainTotal()));
                        tvCanWithdraw.setText(NumberUtil.getFormatPrice(response.getData().getAvailableCashTotal()));
                        if (!TextUtils.isEmpty(response.getData().getTipString())) {
                            // The tip is server HTML and is rendered as styled text.
                            tvMonthEarnNeed.setText(Html.fromHtml(response.getData().getTipString()));
                        }
                        if (!TextUtils.isEmpty(response.getData().getLinkAddress())) {
                            // The tip click opens the server link and records a tracking view.
                            tvMonthEarnNeed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Nav.from(mContext).toUri(response.getData().getLinkAddress());
                                    //小雏鹰提升费
                                    CountlyUtil.recordTrackView(10, "1");
                                }
                            });
                        }
                        // The address only decides whether the click is wired; the click itself
                        // opens MyQqyShopActivity.
                        if(!TextUtils.isEmpty(response.getData().getVipDetailAddress())){
                            tvVipDetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MyQqyShopActivity.start(mContext);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    private void initXCYData() {
        if (!netCheck()) {
            // Statistics and tabs are requested together, and each response updates its own part
            // of the screen.
            showLoading(false);
            getXcyStatData();
            MKUserCenter.requestXcyTab(new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    if (mContext != null) {
                        MKXcyTabResponse response = (MKXcyTabResponse) baseObject;
                        if (response.getData() != null && response.getData().getTabBean() != null) {
                            // Clears the current page and both lists before rebuilding, so stale
                            // fragments are not indexed against new tabs.
                            currentFragment = null;
                            tabsList.clear();
                            itemList.clear();
                            for (MKXcyTabBean tab : response.getData().getTabBean()) {
                                // Tabs are classified by URL. A tab matching no pattern is
                                // dropped, and a share tab without a topic id is dropped too.
                                if (UrlMatcher.spreadCouponMatch(tab.getTaburl())) {
                                    //优惠券(推广管理-推广专区）
                                    tabsList.add(tab);
                                    itemList.add(XcyAreaIndexFragment.newInstance(true, EarnFragment.this));
                                } else if (UrlMatcher.salePlacardMatch(tab.getTaburl())) {
                                    //海报专区（推广管理-推广专区-海报）
                                    tabsList.add(tab);
                                    itemList.add(XcyAreaPosterFragment.newInstance(true, EarnFragment.this));
                                } else if (UrlMatcher.shareMatch(tab.getTaburl())) {
                                    //接口返回的tab包含分享的数据(小雏鹰专属)，后台管理-营销活动-品牌专区-品牌专区列表中【小雏鹰专属】的专区
                                    String topic_page_id;
                                    // topicIndexSmall links carry the id in a "digits-digits"
                                    // segment, read with obtainParamFourth; other share links use
                                    // the topicpageId parameter.
                                    if (tab.getTaburl().contains("topicIndexSmall")) {
                                        topic_page_id = UrlMatcher.UrlCutUtil.obtainParamFourth(tab.getTaburl(), "([0-9]+)-([0-9]+)");
                                    } else {
                                        topic_page_id = UrlMatcher.UrlCutUtil.obtainParam(tab.getTaburl(), "topicpageId=[0-9]+");
                                    }
                                    if (!StringUtil.isBlank(topic_page_id)) {
                                        tabsList.add(tab);
                                        String targetUrl = "http://" + CompanyConfiguration.getInstance().getHost() + "/h5/data/appjson_topic_" + topic_page_id + ".json";
                                        itemList.add(HomeFragmentNewItem.newInstance(targetUrl, tab.getTabname(), -9, true, EarnFragment.this));
                                    }
                                }
                            }
                            // A fresh adapter is set on every load, and the offscreen limit equals
                            // the tab count so every tab page stays alive.
                            indicatorViewPager.setAdapter(myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), mContext));
                            indicatorViewPager.notifyDataSetChanged();
                            indicatorViewPager.setPageOffscreenLimit(itemList.size());
                            indicatorView.setCurrentItem(0);
                            viewPager.setCurrentItem(0);
                            // Selects the first tab for tracking and as currentFragment. An empty
                            // result leaves currentFragment null.
                            if (!tabsList.isEmpty() && !itemList.isEmpty()) {
                                countlyTrack(tabsList.get(0));
                                currentFragment = itemList.get(0);
                            }
                            // Letting the app bar be dragged from any position keeps the header
                            // scrollable by touch even when the list below cannot scroll.
                            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                            if (null != behavior) {
                                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                                    @Override
                                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                        return true;
                                    }
                                });
                            }

                        }

                    }
                }
            });
        }
    }

    /**
     * 推广专区tab的浏览统计
     */
    private void countlyTrack(MKXcyTabBean tab) {
        //优惠券(推广管理-推广专区）
        if (UrlMatcher.spreadCouponMatch(tab.getTaburl())) {
            // Coupon tabs are tracked with "0" and poster tabs with "1". Share tabs use their
            // topic id, found the same way as in initXCYData.
            CountlyUtil.recordTrackView(27, "0");
        } else if (UrlMatcher.salePlacardMatch(tab.getTaburl())) {
            //海报专区（推广管理-推广专区-海报）
            CountlyUtil.recordTrackView(27, "1");
        } else if (UrlMatcher.shareMatch(tab.getTaburl())) {
            //接口返回的tab包含分享的数据(小雏鹰专属)，后台管理-营销活动-品牌专区-品牌专区列表中【小雏鹰专属】的专区
            String topic_page_id;
            if (tab.getTaburl().contains("topicIndexSmall")) {
                topic_page_id = UrlMatcher.UrlCutUtil.obtainParamFourth(tab.getTaburl(), "([0-9]+)-([0-9]+)");
            } else {
                topic_page_id = UrlMatcher.UrlCutUtil.obtainParam(tab.getTaburl(), "topicpageId=[0-9]+");
            }
            CountlyUtil.recordTrackView(27, topic_page_id);
        }
    }

    /**
     * Reads the outer tabsList and itemList directly, so the lists must be filled before the
     * adapter is set or notified.
     */
    public class MyViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private LayoutInflater inflate;
        private int padding;

        public MyViewPagerAdapter(
                android.support.v4.app.FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            inflate = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            // 20 dp of extra width is added to each tab's measured text width.
            padding = AndroidUtil.dpToPx(20, context);
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given; otherwise it inflates tab_top, whose
            // root must be a TextView for the cast below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabsList.get(position).getTabname());
            // Each tab is as wide as its title plus the padding. For example, text 60 px wide plus
            // 40 px of padding gives 100 px.
            int witdh = getTextWidth(textView);
            textView.setWidth(padding + witdh);
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            return -1;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the same fragment instances held in itemList; the adapter does not create
            // new ones.
            return itemList.get(position);
        }

        private int getTextWidth(TextView textView) {
            int w = 0;
            if (textView != null) {
                Rect bounds = new Rect();
                String text = textView.getText().toString();
                Paint paint = textView.getPaint();
                paint.getTextBounds(text, 0, text.length(), bounds);
                // The width is measured to the right edge of the glyph bounds, so any left offset
                // of the text is included.
                w = bounds.left + bounds.width();
            }
            return w;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why delayed callbacks check the views for
        // null.
        unbinder.unbind();
    }
}
