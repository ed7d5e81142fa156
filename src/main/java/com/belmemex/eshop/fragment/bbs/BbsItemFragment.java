/*
 * Shows one tab of a community feed in one of two modes: a paged list of posts loaded through
 * MKBbsCenter into a RecyclerView, or a WebView page placed in the same SpringView slot. A refresh
 * resets paging and, for modules without RECOMMEND, requests a banner list and the first content
 * page in parallel. A background thread joins the two with a CountDownLatch, then hands both lists
 * to BbsHomeAdapter on the UI thread. In web mode, every link click goes through requireIntercept,
 * which loads the link in place, opens a native screen, runs a share action or passes the link to
 * Nav. Login and logout events re-sync the access-token cookie and reload the page or refetch the
 * list.
 */
package com.belmemex.eshop.fragment.bbs;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.bbs.MKBbsCenter;
import com.brilelia.lib.business.bbs.MKBbsContentItem;
import com.brilelia.lib.business.bbs.MKBbsContentListResponse;
import com.brilelia.lib.business.bbs.MKBbsImageItem;
import com.brilelia.lib.business.bbs.MKBbsImageListResponse;
import com.brilelia.lib.business.share.MKShareCenter;
import com.brilelia.lib.business.share.MKShareGoodsMaterialResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.activity.BbsDetailActivity;
import com.belmemex.eshop.activity.LoginActivity;
import com.belmemex.eshop.adapter.MetaHelper;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.event.LoginOutEvent;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.ShareToWXUtil;
import com.belmemex.eshop.utils.UIUtil;
import com.belmemex.eshop.utils.UrlMatcher;
import com.belmemex.eshop.utils.WebUtils;
import com.belmemex.eshop.utils.WebViewInterface;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.jsoup.helper.StringUtil;

/**
 * 逛妈妈的fragment
 */

public class BbsItemFragment extends BaseFragment {
    /**
     * Inflated from vs_no_network on the first failed network check; after that it is only
     * switched between visible and gone.
     */
    private View noNetwork;

    /**
     * Return codes of requireIntercept for shouldOverrideUrlLoading: -1 hands the link to Nav, 0
     * loads it in this WebView, 1 means the link was already handled and nothing more is loaded.
     */
    private final int LOAD_WITH_BROWSERACTIVITY = -1;
    private final int LOAD_URL = 0;
    private final int LOAD_STOP = 1;

    @BindView(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;

    @BindView(R.id.vs_no_network)
    ViewStub vs_no_network;

    /**
     * Leaves index at 0, so onViewCreated fetches data at once. moduleType is taken from the URL
     * by obtainParamSecond with the pattern module/.*. It chooses the grid or list layout and is
     * sent with the banner and content requests.
     */
    public static BbsItemFragment newInstance(String url) {
        BbsItemFragment fragment = new BbsItemFragment();
        fragment.currentTabHref = url;
        fragment.moduleType = UrlMatcher.UrlCutUtil.obtainParamSecond(url, "module/.*");
        return fragment;
    }

    /**
     * Only position 0 fetches in onViewCreated; other positions load only when initData is called.
     * searchWordsListener receives the default search words that come with the banner response.
     */
    public static BbsItemFragment newInstance(String url, int position, SearchWordsListener searchWordsListener) {
        BbsItemFragment fragment = new BbsItemFragment();
        fragment.currentTabHref = url;
        fragment.moduleType = UrlMatcher.UrlCutUtil.obtainParamSecond(url, "module/.*");
        fragment.index = position;
        fragment.searchWordsListener = searchWordsListener;
        return fragment;
    }

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.spring_view)
    SpringView springView;
    private BbsHomeAdapter bbsHomeAdapter;
    private String currentTabHref;
    /**
     * Hold the latest banner and content results. initData sets both to null before each request,
     * and judgeEmptyView reads them after the latch opens.
     */
    private List<MKBbsImageItem> pageImageList;
    private List<MKBbsContentItem> contentItemList;
    /**
     * pageIndex is the 1-based page to request next. It advances only after a full page of
     * pageSize items arrives. isLastPage becomes true when a short or null page comes back, and
     * that stops onLoadmore from asking again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set to false on the UI thread the first time a fetch delivers its lists to the adapter.
     */
    public boolean firstLoad = true;
    private boolean isLastPage = false;
    private String moduleType;
    private int index;
    private SearchWordsListener searchWordsListener;
    /**
     * Last address passed to creatWebview; the login handler reloads it and the cookie sync uses
     * it.
     */
    private String url;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen here, because onViewCreated and onActivityCreated use springView,
        // rvContent and rlEmptyView right after this.
        View rootView = inflater.inflate(R.layout.fragment_bbs_item, container, false);
        ButterKnife.bind(this, rootView);
        initEventBus();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before onActivityCreated, so initView has not yet built bbsHomeAdapter.
        // initData never touches the adapter itself; only the UI callback posted after the latch
        // opens does.
        if (index == 0) {
            initData(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        // The cookie is re-synced before the WebView resumes, so a login state that changed while
        // paused reaches the page.
        if (isH5Page && webView != null) {
            checkoutLoginAndSyncCookie();
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (isH5Page && webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView, then deletes its databases and cache folders through
        // clearWebViewCache.
        if (isH5Page && webView != null) {
            webView.destroy();
            clearWebViewCache();
        }
        super.onDestroy();
    }

    private void initView() {
        bbsHomeAdapter = new BbsHomeAdapter(mContext, moduleType);

        // Modules containing RECOMMEND get a two-column staggered grid with spacing and a grey
        // background. All other modules use a plain single-column list.
        if (!TextUtils.isEmpty(moduleType) && moduleType.contains(RECOMMEND)) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            final int divider = AndroidUtil.dpToPx(12, mContext);
            // With GAP_HANDLING_NONE the manager does not move items between columns by itself.
            // The scroll listener below re-balances the columns only when scrolling stops.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            RecyclerView.ItemDecoration gridItemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int viewType = bbsHomeAdapter.getItemViewType(parent.getChildAdapterPosition(view));
                    // view type 0 spans the full width and gets no grid spacing
                    if (viewType != 0) {
                        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                        int spanIndex = params.getSpanIndex();
                        outRect.top = divider;
                        // Outer edges get the full 12dp and inner edges half of it. The gap
                        // between columns is therefore 6dp + 6dp = 12dp, the same as the outer
                        // margins.
                        if (spanIndex == 0) {
                            outRect.left = divider;
                            outRect.right = divider / 2;
                        } else {
                            outRect.right = divider;
                            outRect.left = divider / 2;
                        }
                    }
                }
            };
            rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // When scrolling stops, span assignments are recomputed and decorations
                    // invalidated. A view's spanIndex can change, and its left and right offsets
                    // depend on that index.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                            ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
                            recyclerView.invalidateItemDecorations();
                        }
                    }
                }
            });
            // Without an item animator, adapter updates rebind items with no change animations.
            rvContent.setItemAnimator(null);
            rvContent.addItemDecoration(gridItemDecoration);
            rvContent.setLayoutManager(staggeredGridLayoutManager);
            rvContent.setBackgroundColor(getResources().getColor(R.color.default_gray_f0));


        } else {
            rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        }

        rvContent.setAdapter(bbsHomeAdapter);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // netCheck returns true when offline, and then the indicator is simply closed.
                // When online, web mode clears the cache and reloads, and list mode reruns a full
                // refresh. The delayed runnable closes the indicator after 5000 ms in any case,
                // even if no callback has done so.
                if (netCheck()) onRefreshComplete();
                else {
                    if (isH5Page && webView != null) {
                        clearWebViewCache();
                        webView.reload();
                    } else initData(true);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onRefreshComplete();
                        }
                    }, 5000);
                }
            }

            @Override
            public void onLoadmore() {
                // Web mode has no paging. List mode fetches the next page unless the last response
                // was short.
                if (isH5Page) onRefreshComplete();
                else {
                    if (isLastPage) {
                        UIUtil.toast(mContext, "暂时没有更多帖子了");
                        onRefreshComplete();
                    } else initData(false);
                }
            }
        });
        springView.setHeader(new UpdateHeader(mContext, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new DefaultFooter());
        // Receives the page metadata that onPageFinished asks MetaHelper.getMetaByJs to post under
        // HTMLLOADOK. Both keys must be in meta because the values are unboxed. If
        // needShowLoginCoupon is false, the library-wide ignoreLoginCoupon flag is set. If
        // ignoreRush is true, pull-to-refresh is disabled until the next onPageFinished enables it
        // again.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (isH5Page) {
                    switch (msg.what) {
                        case HTMLLOADOK:
                            Map<String, String> metasJs = (Map<String, String>) msg.obj;
                            Map<String, Object> meta = MetaHelper.getMetaValue(metasJs);
                            boolean showLoginCoupon = (Boolean) meta.get("needShowLoginCoupon");
                            if (!showLoginCoupon) {
                                BrileliaLib.ignoreLoginCoupon = true;
                            }
                            boolean ignoreRush = (boolean) meta.get("ignoreRush");
                            if (ignoreRush) {
                                springView.setEnable(false);
                            }
                            break;
                    }
                }
            }
        };
        // Tapping the empty view retries with a full refresh.
        rlEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(true);
            }
        });
    }

    /**
     * The empty view shows only when both lists are null or empty. For example, three banner
     * images with zero posts keep it hidden. The null check on rlEmptyView covers calls that
     * arrive after the view is gone.
     */
    public void judgeEmptyView() {
        if ((null == pageImageList || pageImageList.size() == 0) && (null == contentItemList || contentItemList.size() == 0)) {
            if (rlEmptyView != null)
                rlEmptyView.setVisibility(View.VISIBLE);
        } else {
            if (rlEmptyView != null)
                rlEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs a refresh when isRefresh is true, otherwise loads the next page. It returns early when
     * offline, after showLoading, and in web mode.
     */
    public void initData(final boolean isRefresh) {
        if (netCheck()) return;
        showLoading(false);
        if (isH5Page) {
            return;
        }
        // Records a tracked view event under the module name, or under "index" when moduleType is
        // blank.
        CountlyUtil.recordTrackView(24, StringUtil.isBlank(moduleType) ? "index" : moduleType);

        // The code treats child 2 of springView as the content slot. If a WebView is there, it is
        // removed and rvContent put back, the reverse of creatWebview.
        if (springView.getChildAt(2) instanceof WebView) {
            clearWebViewCache();
            springView.removeViewAt(2);
            springView.setContentView(rvContent);
            springView.addView(rvContent);
            springView.requestLayout();
        }
        // Because both lists are cleared first, a failed request leaves null rather than the
        // previous page's data.
        pageImageList = null;
        contentItemList = null;
        CountDownLatch latch = null;
        // A refresh restarts at page 1. The latch counts 2 when a banner request is also made (no
        // RECOMMEND in moduleType). It counts 1 for recommend modules and for every load-more,
        // where only content is requested.
        if (isRefresh) {
            pageIndex = 1;
            isLastPage = false;
            if (TextUtils.isEmpty(moduleType) || !moduleType.contains(RECOMMEND)) {
                latch = new CountDownLatch(2);
                final CountDownLatch finalLatch = latch;
                MKBbsCenter.getBbsBannar(TextUtils.isEmpty(moduleType) ? "index" : moduleType, new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject mkBaseObject) {
                        MKBbsImageListResponse response = (MKBbsImageListResponse) mkBaseObject;
                        if (response != null && response.getData() != null) {
                            pageImageList = response.getData().getPageImageList();
                            if (!StringUtil.isBlank(response.getData().getDefaultSearchWords())) {
                                if (searchWordsListener != null) searchWordsListener.onGetSearchWords(response.getData().getDefaultSearchWords());
                            }
                        }
                        // The banner success, fail and error paths all count down, so the waiting
                        // thread is never stuck when the banner request fails.
                        countDown(finalLatch);
                    }

                    @Override
                    public void onFail(MKBaseObject mkBaseObject) {
                        countDown(finalLatch);
                    }

                    @Override
                    public void onError() {
                        countDown(finalLatch);
                    }
                });
            } else latch = new CountDownLatch(1);
        } else latch = new CountDownLatch(1);
        final CountDownLatch finalLatch = latch;
        MKBbsCenter.getBbsContent(null, pageIndex, pageSize, moduleType, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                super.onSuccess(mkBaseObject);
                MKBbsContentListResponse response = (MKBbsContentListResponse) mkBaseObject;
                if (response != null && response.getData() != null) {
                    // Worked case with pageSize 10: ten items move pageIndex from 1 to 2 and keep
                    // DefaultFooter. Seven items, or a null list, set isLastPage, switch to
                    // UpdateFooter and leave pageIndex where it is.
                    contentItemList = response.getData().getContentList().getList();
                    if (contentItemList == null || contentItemList.size() < pageSize) {
                        isLastPage = true;
                        springView.setFooter(new UpdateFooter(getActivity(), UiUtils.loadingAnimSrcs));
                    } else {
                        pageIndex++;
                        isLastPage = false;
                        springView.setFooter(new DefaultFooter());
                    }
                }
                countDown(finalLatch);
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                super.onFail(mkBaseObject);
                // Failures close the indicator at once and still count down, so the joining thread
                // goes on with whatever lists it has.
                onRefreshComplete();
                countDown(finalLatch);
            }

            @Override
            public void onError() {
                super.onError();
                onRefreshComplete();
                countDown(finalLatch);
            }
        });
        if (null != finalLatch) {
            // await blocks a separate thread, never the UI thread, until every request has
            // reported. The finally block runs even if the wait is interrupted.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        finalLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // On refresh the empty view is updated whatever the outcome, so it appears
                        // when both requests failed or returned nothing.
                        if (isRefresh && mContext != null) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    judgeEmptyView();
                                }
                            });
                        }

                        // A load-more that brings no items leaves the adapter untouched. A refresh
                        // always passes its results on, even null ones.
                        if ((!isRefresh) && ((null == contentItemList) || (contentItemList.size() == 0))) {
                            return;
                        }

                        // Both UI posts need mContext cast to Activity, so the thread stops when
                        // it is null.
                        if (null == mContext) {
                            return;
                        }
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                firstLoad = false;
                                if (!TextUtils.isEmpty(moduleType) && moduleType.contains(RECOMMEND)) {
                                    // Worked numbers: on a 1080px screen at density 3, 36dp is
                                    // 108px, so each column is (1080-108)/2 = 486px and the height
                                    // cap is 486*4/3 = 648px. A 600x900 thumbnail scales to
                                    // 900*486/600 = 729px, which is capped at 648. The 36dp is the
                                    // three 12dp gaps of the grid decoration.
                                    int imageWidthTarget = (AndroidUtil.getScreenWidth(mContext) - AndroidUtil.dpToPx(36, mContext)) / 2;
                                    int imageHeightMax = imageWidthTarget * 4 / 3;
                                    if (contentItemList != null)
                                        for (MKBbsContentItem contentItem : contentItemList) {
                                            // Items with a zero thumbnail width or height are
                                            // skipped, which avoids dividing by zero and leaves
                                            // their image height unset. The multiplication comes
                                            // before the division so integer math keeps precision.
                                            if (contentItem.getThumbnailW() != 0 && contentItem.getThumbnailH() != 0) {
                                                int targetHeight = contentItem.getThumbnailH() * imageWidthTarget / contentItem.getThumbnailW();

                                                if (targetHeight > imageHeightMax) contentItem.setImageHeight(imageHeightMax);
                                                else {
                                                    contentItem.setImageHeight(targetHeight);
                                                }
                                            }
                                        }
                                }
                                bbsHomeAdapter.updateData(pageImageList, contentItemList, isRefresh);
                                // Posting to rvContent closes the indicator only after the adapter
                                // update already queued on the UI thread has run.
                                rvContent.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onRefreshComplete();
                                    }
                                });
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Accepts null so callbacks can count down without checking which latch they hold.
     */
    private void countDown(final CountDownLatch latch) {
        if (latch != null) latch.countDown();
    }

    /**
     * Swaps the WebView into the content slot when rvContent occupies it. The WebView is created
     * and configured only once and reused afterwards. Otherwise the WebView already in slot 2 is
     * taken. The address is stored in url before loading.
     */
    private void creatWebview(String url) {
        if (netCheck()) return;
        if (springView.getChildAt(2) instanceof RecyclerView) {
            springView.removeView(rvContent);
            if (webView == null) {
                webView = new WebView(mContext);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setLayoutParams(params);
                initWebView();
            }
            springView.setContentView(webView);
            springView.addView(webView);
            springView.requestLayout();
        } else {
            webView = (WebView) springView.getChildAt(2);
        }
        this.url = url;
        loadUrl(url);
    }

    private void initWebView() {
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The same folder under the app's files directory, ending in /webcache, is deleted again
        // by clearWebViewCache.
        String cacheDirPath = mContext.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        //设置数据库缓存路径
        webView.getSettings().setDatabasePath(cacheDirPath);
        //设置  Application Caches 缓存目录
        webView.getSettings().setAppCachePath(cacheDirPath);
        //开启 Application Caches 功能
        webView.getSettings().setAppCacheEnabled(true);
        // Extends the default user agent with tokens for the app version, server version and APK
        // channel.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString()
                + " QuanQiuYing/" + AndroidUtil.getApplicationVersion(mContext)
                + " ServerVersion/" + CompanyConfiguration.getInstance().getServerVersion()
                + " Bizcode/" + CompanyConfiguration.getInstance().getApkChannel());
        // From API 21, compatibility mode lets the WebView load some http resources on https
        // pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // From API 11, pinch zoom uses the built-in controls with the on-screen buttons hidden;
        // older devices go through getControlls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // use the zoom controls
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            getControlls();
        }

        // Every link is decoded from %2F to a slash before matching. A link equal to the current
        // URL is ignored. Returning true means the WebView never navigates by itself, so only the
        // LOAD_URL case loads anything here, and LOAD_STOP does nothing more.
        mClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                url = url.replaceAll("%2F", "/");
                Log.d("url", url);
                if (!TextUtils.equals(webView.getUrl(), url))
                    switch (requireIntercept(url)) {
                        case LOAD_URL: {
                            loadUrl(url);
                            break;
                        }
                        case LOAD_WITH_BROWSERACTIVITY: {
                            String lastUrl = webView.getUrl();
                            // When the current page matches goodsDisMatch, pageType is appended
                            // with the right separator. For example, a/b becomes a/b?pageType=19
                            // and a?x=1 becomes a?x=1&pageType=19.
                            if (UrlMatcher.goodsDisMatch(lastUrl)) {
                                String pageType = "19";
                                if (url.contains("?")) url = url + "&pageType=" + pageType;
                                else url = url + "?pageType=" + pageType;
                            }
                            Nav.from(mContext).toUri(url);
                            break;
                        }
                    }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                onRefreshComplete();
                UIUtil.toast(mContext, getString(R.string.http_error));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onRefreshComplete();
                springView.setEnable(true);
                if (UrlMatcher.hostMatch(url))//非本host不执行
                    MetaHelper.getMetaByJs(webView, mHandler, HTMLLOADOK);
            }
        };
        // Loading is shown while progress is below 100 and hidden at 100. The casts require the
        // host activity to be a BaseFragmentActivity.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    ((BaseFragmentActivity) getActivity()).hideLoading();
                } else {
                    if (!((BaseFragmentActivity) getActivity()).isLoading()) {
                        ((BaseFragmentActivity) getActivity()).showLoading(false);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(mClient);
        // Makes WebViewInterface callable from page scripts under the name qqying.
        webView.addJavascriptInterface(new WebViewInterface(), "qqying");
        checkoutLoginAndSyncCookie();
        webView.requestFocus();
    }

    /**
     * Own-host URLs are reformatted by MetaHelper and get the common signed API parameters, joined
     * with & if a query already exists and with ? otherwise. URLs on other hosts load unchanged.
     */
    private void loadUrl(String url) {
        if (UrlMatcher.hostMatch(url)) {
            url = MetaHelper.formatUrl(url);
            if (url.contains("?"))
                url = url + "&" + ApiUtils.formateParams(ApiUtils.getCommonApiSignParams());
            else
                url = url + "?" + ApiUtils.formateParams(ApiUtils.getCommonApiSignParams());
            webView.loadUrl(url);
        } else
            webView.loadUrl(url);
    }

    /**
     * Acts only while a WebView exists. It deletes the two WebView databases, logging any
     * exception, then the webcache folder under files and the webviewCache folder under cache.
     */
    public void clearWebViewCache() {
        if (webView != null) {
            try {
                mContext.deleteDatabase("webview.db");
                mContext.deleteDatabase("webviewCache.db");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // WebView 缓存文件
            File appCacheDir = new File(mContext.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
            File webviewCacheDir = new File(mContext.getCacheDir().getAbsolutePath() + "/webviewCache");

            if (webviewCacheDir.exists()) {
                deleteFile(webviewCacheDir);
            }
            if (appCacheDir.exists()) {
                deleteFile(appCacheDir);
            }
        }
    }

    /**
     * Deletes depth-first: each child is removed before its parent, so a directory is already
     * empty when its own delete runs.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * Hold a pending getAllInfo share result while storage permission is requested;
     * onPermissionsGranted replays it.
     */
    private String mFuncName;
    private Object mValue;

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only the storage request code triggers the stored share action.
        if (requestCode == PERMISSION_STORAGE_CODE) {
            ShareToWXUtil.operate(mFuncName, (BaseFragmentActivity) getActivity(), mValue);
        }
    }

    /**
     * 检查是否拦截
     */
    private int requireIntercept(String url) {
        int loadType = LOAD_WITH_BROWSERACTIVITY;
        if (UrlMatcher.loginJpressMatch(url)) {
            LoginActivity.start((Activity) mContext, url);
            loadType = LOAD_STOP;
        } else if (UrlMatcher.bbsDetail(url)) {
            // The content id is cut from the URL with the /[0-9]+ pattern and passed to the detail
            // screen.
            String contentIdAssembly = UrlMatcher.UrlCutUtil.obtainParamSecond(url, "/[0-9]+");
            BbsDetailActivity.start((Activity) mContext, contentIdAssembly);
            loadType = LOAD_STOP;
        } else if (UrlMatcher.bbsMatch(url)) {
            loadType = LOAD_URL;
        } else if (UrlMatcher.javascriptMatch(url)) {
            // evaluateJavascript needs API 19; below that the user sees a toast and the link is
            // stopped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final String funcName = UrlMatcher.UrlCutUtil.obtaiJSFunctionName(url);
                final String funcParam = UrlMatcher.UrlCutUtil.obtaiJSFunctionParam(url);

                if (StringUtil.isBlank(funcName) || StringUtil.isBlank(funcName)) {
                    UIUtil.toast(mContext, "操作失败");
                    return LOAD_STOP;
                }

                // Calls funcName with funcParam as a single quoted argument, and the page's return
                // value reaches the callback. getAllInfo, in any letter case, first needs storage
                // permission, so its result is stored. Other functions go straight to
                // ShareToWXUtil.
                webView.evaluateJavascript("javascript:" + funcName + "('" + funcParam + "')",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                //分享操作
                                if (funcName.equalsIgnoreCase("getAllInfo")) {
                                    mFuncName = funcName;
                                    mValue = value;
                                    requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE_CODE, BbsItemFragment.this);
                                } else {
                                    ShareToWXUtil.operate(funcName, (BaseFragmentActivity) getActivity(), value);
                                }

                            }
                        });
            } else {
                UIUtil.toast(mContext, "您的手机太老了,不支持此功能");
            }
            loadType = LOAD_STOP;
        } else if (UrlMatcher.goodsMaterialMatch(url)) {
            // The material id is cut with the share/[0-9]+ pattern. A response with null data
            // opens no dialog; otherwise the share dialog shows its title, description, URL, image
            // and coupon text.
            String assemblyStr = UrlMatcher.UrlCutUtil.obtainParamSecond(url, "share/[0-9]+");
            showLoading(false);
            MKShareCenter.goodsMaterialShare(assemblyStr, new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject mkBaseObject) {
                    super.onSuccess(mkBaseObject);
                    MKShareGoodsMaterialResponse shareGoodsMaterialResponse = (MKShareGoodsMaterialResponse) mkBaseObject;
                    if (shareGoodsMaterialResponse.getData() == null) {
                        return;
                    } else {
                        MKShareGoodsMaterialResponse.Data data = shareGoodsMaterialResponse.getData();
                        ((BaseFragmentActivity) getActivity()).showMoreDialogWithShare(data.getTitle(), data.getDecription(), data.getShareUrl(), data.getImgUrl(), data.getCouponDesc());
                    }
                }
            });
            loadType = LOAD_STOP;
        } else if (UrlMatcher.loginMatch(url)) {
            LoginActivity.start((Activity) mContext, url);
            loadType = LOAD_STOP;
        }
        return loadType;
    }

    /**
     * Reached only on devices below API 11, from initWebView; exceptions are only logged.
     */
    private void getControlls() {
        try {
            Class<?> webview = Class.forName("android.webkit.WebView");
            Method method = webview.getMethod("getZoomButtonsController");
            ZoomButtonsController zoomButtonsController = (ZoomButtonsController) method.invoke(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WebViewClient mClient;
    WebView webView;
    private Handler mHandler;
    private static final int HTMLLOADOK = 1;
    /**
     * Selects the web-mode branches in the lifecycle methods, refresh, load-more and the metadata
     * handler; it starts false.
     */
    private boolean isH5Page = false;
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    /**
     * The toast shows on every offline check, while the stub is inflated only once. Retry reopens
     * the tab's page in web mode, or runs a full refresh in list mode.
     */
    private void showNetworklessView() {
        UIUtil.toast(getActivity(), getActivity().getResources().getString(R.string.no_network_error));
        if (null == noNetwork) {
            noNetwork = vs_no_network.inflate();
            noNetwork.findViewById(R.id.title_bar).setVisibility(View.GONE);
            noNetwork.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isH5Page) {
                        creatWebview(currentTabHref);
                    } else {
                        initData(true);
                    }
                }
            });
        } else {
            noNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @desc 检查网络
     */
    private boolean netCheck() {
        // Reads the library-wide network flag. It returns true when offline, meaning "stop", and
        // hides the offline view when the network is back.
        boolean result;
        if (!BrileliaLib.networkAviliable) {
            showNetworklessView();
            result = true;
        } else {
            if (noNetwork != null) noNetwork.setVisibility(View.GONE);
            result = false;
        }
        return result;
    }

    /**
     * In web mode the cache is cleared, the new token cookie written and the last url reloaded.
     * Without a WebView, only goodsMaterial modules refetch their list.
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        if (webView != null) {
            clearWebViewCache();
            checkoutLoginAndSyncCookie();
            loadUrl(url);
        } else if (!TextUtils.isEmpty(moduleType) && moduleType.contains("goodsMaterial")) {
            initData(true);
        }
    }

    /**
     * checkoutLoginAndSyncCookie writes nothing when logged out, so in web mode this only clears
     * the cache, and the page is not reloaded.
     */
    public void onEventMainThread(LoginOutEvent loginOutEvent) {
        if (webView != null) {
            clearWebViewCache();
            checkoutLoginAndSyncCookie();
        } else if (!TextUtils.isEmpty(moduleType) && moduleType.contains("goodsMaterial")) {
            initData(true);
        }
    }

    /**
     * Checks for null because it is reached from network callbacks and delayed runnables that can
     * run after the view is gone.
     */
    private void onRefreshComplete() {
        if (null != springView) {
            springView.onFinishFreshAndLoad();
        }
    }

    public static final String GOODS_MATERIAL = "goodsMaterial";
    public static final String RECOMMEND = "recommend";

    private void checkoutLoginAndSyncCookie() {
        if (webView != null) {
            if (MKUserCenter.isLogin()) {
                // 1000*60*60*24*2 is 172,800,000 ms, two days, which still fits in an int. The
                // cookie carries the access token for the configured domain with path /, and is
                // written only when a WebView exists and the user is logged in.
                Date expiryDate = new Date(System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 2));
                String cookie = "access_token=" + MKUserCenter.getAccessToken() + ";domain="
                        + getResources().getString(R.string.domain) + ";path=/" + ";expires=" + expiryDate.toGMTString();
                WebUtils.synCookies(mContext, url, cookie);
            }
        }
    }

    /**
     * Called from the banner request's success path only, when the default search words are not
     * blank.
     */
    public interface SearchWordsListener {
        void onGetSearchWords(String searchWords);
    }
}
