/*
 * Shows one tab of a store home page. It fetches a JSON component list from targetUrl and reshapes
 * it into list rows for HomeAdapter, falling back to a WebView of a matching mobile page when the
 * JSON is missing or unusable. onViewCreated builds the pull-to-refresh SpringView and ListView
 * through initView, then loads cached or fresh data, and setupView swaps the SpringView content
 * between listView and a web view. Position 0 also loads a newer-user tip and paged "guess you
 * like" rows, which are appended after the components. A pinned storey tab bar, built from
 * "louceng" components, follows the scroll through itemStorePosition and reacts to StoreyEvent
 * posts on the EventBus.
 */
package com.belmemex.eshop.fragment.home;

import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.home.ChannelInfo;
import com.brilelia.lib.business.home.MKHomeCenter;
import com.brilelia.lib.business.home.MKHomeChannelResponse;
import com.brilelia.lib.business.home.MKNewerTipResponse;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.NestedScrollingWebView;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.PageActivity;
import com.belmemex.eshop.adapter.MetaHelper;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.custom.StoreyPopupWindow;
import com.belmemex.eshop.event.HomeFragmentItemRefreshEvent;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.event.LoginOutEvent;
import com.belmemex.eshop.event.StoreyEvent;
import com.belmemex.eshop.event.UpdateAppEvent;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.fragment.earn.EarnFragmentRefreshListener;
import com.belmemex.eshop.fragment.home.model.ItemStoreyAdapter;
import com.belmemex.eshop.fragment.home.model.ProductValueStoreyItem;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.JSONUtil;
import com.belmemex.eshop.utils.L;
import com.belmemex.eshop.utils.UIUtil;
import com.belmemex.eshop.utils.UrlMatcher;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class HomeFragmentNewItem extends BaseFragment {

    /**
     * Created once in initView. It is then fed either componentArray or guessYouLikeArray through
     * notifyDataSetChanged(JSONArray), so whichever array was passed last is what the list shows.
     */
    private HomeAdapter adapter;
    /**
     * Rows produced by preJsonArray and replaced as a whole by setupView. getNearItem and the
     * StoreyEvent handler index into it by list position, which works because guessYouLikeArray
     * starts with a copy of these same rows.
     */
    private JSONArray componentArray = new JSONArray();
    /**
     * A copy of componentArray followed by a "guessyoulike_head" row and two-product rows. It is
     * rebuilt when the first page arrives and appended to for each later page.
     */
    private JSONArray guessYouLikeArray = new JSONArray();
    @BindView(R.id.springview)
    public SpringView springView;
    /**
     * When true, pull-down refresh is off and only pull-up works, no header is added, and
     * creatWebview and setupView look for the content child at index 1 instead of 2.
     */
    private boolean disableRefresh;
    private EarnFragmentRefreshListener earnFragmentRefreshListener;
    /**
     * Ensures the first guess-you-like page is requested only once per data load when the list
     * bottom is reached. Pull refresh and the redraw at the end of syncHomeData clear it.
     */
    private boolean hasRequestGuessYouLike = false;
    private ImageView iv_goto_top;

    /**
     * Plain factory that sets the fields directly. disableRefresh stays false and no earn listener
     * is attached.
     */
    public static HomeFragmentNewItem newInstance(String targetUrl, String tabName, int position) {
        HomeFragmentNewItem fragment = new HomeFragmentNewItem();
        fragment.targetUrl = targetUrl;
        fragment.tabName = tabName;
        fragment.position = position;
        return fragment;
    }

    /**
     * Same as the plain factory, but the earn listener is told onFinishRefresh whenever
     * creatWebview or listViewComputeScroll ends a load.
     */
    public static HomeFragmentNewItem newInstance(String targetUrl, String tabName, int position,boolean disablerefresh,EarnFragmentRefreshListener earnFragmentRefreshListener) {
        HomeFragmentNewItem fragment = new HomeFragmentNewItem();
        fragment.targetUrl = targetUrl;
        fragment.tabName = tabName;
        fragment.position = position;
        fragment.disableRefresh = disablerefresh;
        fragment.earnFragmentRefreshListener = earnFragmentRefreshListener;
        return fragment;
    }


    /**
     * Reloads only when the first network load has already succeeded (firstLoad false) and the URL
     * actually changed. Otherwise the values are only stored for onViewCreated to use. Passing the
     * same URL after a load therefore sends no request.
     */
    public void setData(String targetUrl, String tabName, int position){
        //第一次加载在onViewCreated刷新
        if(!firstLoad&&!TextUtils.equals(this.targetUrl, targetUrl)){
            this.targetUrl = targetUrl;
            this.tabName = tabName;
            this.position = position;
            syncHttpData();
        }else{
            //第一次加载在onViewCreated刷新，只保存一次数据
            this.targetUrl = targetUrl;
            this.tabName = tabName;
            this.position = position;
        }
    }

    private ListView listView;
    private ObjectAnimator animatorNewerGift;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept because initView and the rest of the class look up child views through it.
        mView = inflater.inflate(R.layout.fragment_home_new_item, container, false);

        initEventBus();
        // Fills springView, ivNewerGift, tvNewerText, llNewerTip and vs_storey. These fields are
        // null until this runs, so initView, called later from onViewCreated, depends on it.
        ButterKnife.bind(this, mView);
        // The network callbacks below test mContext for null before touching views.
        mContext = getActivity();

        return mView;
    }

    /**
     * When set, a pull refresh is handed to getTopJson instead of calling syncHttpData directly.
     */
    private HomeFragmentListener homeFragmentListener;

    public void setHomeFragmentListener(HomeFragmentListener l) {
        homeFragmentListener = l;
    }

    public interface HomeFragmentListener {
        void getTopJson();
    }

    /**
     * An external request to reload this tab goes through the same path as a normal sync.
     */
    public void onEventMainThread(HomeFragmentItemRefreshEvent event) {
        syncHttpData();
    }

    /**
     * Must run after binding and after targetUrl is set, because the adapter is built with the
     * item name cut from targetUrl.
     */
    private void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (!disableRefresh) {
                    // Cleared so the first guess-you-like page is requested again once the
                    // refreshed list is scrolled to its end.
                    hasRequestGuessYouLike = false;
                    if(homeFragmentListener != null) {
                        homeFragmentListener.getTopJson();
                    } else {
                        syncHttpData();
                    }

                    // Fallback that stops the refresh animation after 5000 ms even if no load
                    // callback does. The null check covers a view that has since been torn down.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != springView) {
                                springView.onFinishFreshAndLoad();
                            }
                        }
                    }, 5000);
                }
            }

            @Override
            public void onLoadmore() {
                // Only the first tab pages guess-you-like items, and only until a page comes back
                // empty or fails. Every other case just closes the footer after 100 ms.
                if (position == 0 && !isLastPage) {
                    getGuessYouLikeData(false);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != springView) {
                                springView.onFinishFreshAndLoad();
                            }
                        }
                    }, 100);
                }


            }
        });
        // BOTTOM allows only pull-up loading. BOTH also allows pull-down refresh, which is why a
        // header is added only in that branch.
        if (disableRefresh) {
            springView.setGive(SpringView.Give.BOTTOM);
        } else {
            springView.setGive(SpringView.Give.BOTH);
            springView.setHeader(new UpdateHeader(getActivity(), UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        }
        // getGuessYouLikeData later switches to DefaultFooter while items keep arriving and back
        // to UpdateFooter when they run out.
        springView.setFooter(new UpdateFooter(getActivity(), UiUtils.loadingAnimSrcs));

        iv_goto_top = (ImageView) mView.findViewById(R.id.iv_goto_top);
        listView = (ListView) mView.findViewById(R.id.listView);
        // The adapter starts with the empty initial array. Real rows arrive later through
        // notifyDataSetChanged.
        adapter = new HomeAdapter(getActivity(), componentArray,UrlMatcher.UrlCutUtil.obtainTmsItemName(targetUrl));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The newer-user tip slides partly out while the list moves and back when it
                // stops. isNewerGiftOpen records which side it is on, so each state change starts
                // only one animation.
                if (position == 0 && shouldShowNewerTip) {
                    float curTranslationX = llNewerTip.getTranslationX();
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if(!isNewerGiftOpen){
                            // A running animation is cancelled and the new one starts from the
                            // current translationX, so reversing mid-slide has no jump.
                            if (animatorNewerGift != null&&animatorNewerGift.isRunning()){
                                animatorNewerGift.cancel();
                            }
                            animatorNewerGift = ObjectAnimator.ofFloat(llNewerTip, "translationX", curTranslationX,0);
                            animatorNewerGift.setDuration(500);
                            animatorNewerGift.start();
                            isNewerGiftOpen = !isNewerGiftOpen;
                        }
                    } else {
                        if (isNewerGiftOpen){
                            if (animatorNewerGift != null && animatorNewerGift.isRunning()){
                                animatorNewerGift.cancel();
                            }
                            // Slides right by the text width plus 4dp so only the icon stays
                            // visible. For example, a 200px text at density 2 gives 200 + 8 =
                            // 208px.
                            animatorNewerGift = ObjectAnimator.ofFloat(llNewerTip, "translationX", curTranslationX, tvNewerText.getWidth() + AndroidUtil.dpToPx(4,mContext));
                            animatorNewerGift.setDuration(500);
                            animatorNewerGift.start();
                            isNewerGiftOpen = !isNewerGiftOpen;
                        }

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Asks for the first guess-you-like page when the last row is visible. For
                // example, first 5 plus 3 visible equals a total of 8.
                if (position == 0 && !hasRequestGuessYouLike && componentArray != null && componentArray.length() > 0) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        hasRequestGuessYouLike = true;
                        getGuessYouLikeData(true);
                    }
                }

                // The go-to-top button appears once the first visible row is past index 8, that
                // is, from row 9.
                if (firstVisibleItem > SHOW_BACK_POSITION) {
                    iv_goto_top.setVisibility(View.VISIBLE);
                } else {
                    iv_goto_top.setVisibility(View.GONE);
                }

                // Shows the pinned storey bar at or below its row and hides it above. On hiding it
                // posts itemPosition -2, which this fragment's own StoreyEvent handler ignores.
                if(itemStoreyPosiion != -1 && storeyView != null){
                    if(listView.getFirstVisiblePosition() >= itemStoreyPosiion) {
                        if(storeyView.getVisibility() != View.VISIBLE){
                            storeyView.setVisibility(View.VISIBLE);
                        }
                    }else if(storeyView.getVisibility() != View.GONE){
                        storeyView.setVisibility(View.GONE);
                        StoreyEvent storeyEvent = new StoreyEvent(null, null, 0, -2);
                        EventBus.getDefault().post(storeyEvent);
                    }
                }
                // Keeps the selected storey tab matched to the nearest storey heading at or above
                // the row after the first visible one.
                if(itemStorePosition.size() > 0 && scrollIndicatorView != null){
                    int nearItem = getNearItem(firstVisibleItem+1);
                    Integer integer = itemStorePosition.get(nearItem);
                    if(integer != null){
                        if(scrollIndicatorView.getCurrentItem() != integer){
                            scrollIndicatorView.setCurrentItem(integer);
                        }
                    }
                }

            }
        });
        // Scrolls up smoothly. After 666 ms, if the list is still not at the top, it jumps there
        // with setSelection.
        iv_goto_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.smoothScrollToPosition(0);
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(listView.getFirstVisiblePosition() != 0) {
                            listView.setSelection(0);
                            //回归顶部校正向下位置
                            if(itemStoreyPosiion != -1 && storeyView != null){
                                storeyView.setVisibility(View.GONE);
                                StoreyEvent storeyEvent = new StoreyEvent(null, null, 0, -2);
                                EventBus.getDefault().post(storeyEvent);
                            }
                        }
                    }
                },666);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled so the tip animation does not keep running after the fragment is gone.
        if (animatorNewerGift != null && animatorNewerGift.isRunning()){
            animatorNewerGift.cancel();
        }
    }

    /**
     * If the row at the index is a blank or line divider, the row after it is used, so a divider
     * just above a heading counts as that heading. The method then returns the largest key of
     * itemStorePosition that is not above the index, or 0 if there is none. For example, keys {3,
     * 10, 20} and index 12 give 10.
     */
    private int getNearItem(int firstVisibleItem) {
        try {
            if(componentArray != null && componentArray.length() > 0){
                if(firstVisibleItem < componentArray.length()-1) {
                    JSONObject component = componentArray.getJSONObject(firstVisibleItem);
                    if (component != null) {
                        String valueType = component.optString("valueType");
                        if ("dividerBlank".equals(valueType) || "dividerLine".equals(valueType)) {
                            firstVisibleItem ++;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Set<Integer> set = itemStorePosition.keySet();
        int flag = 0;
        for(int position : set){
            // Keeps the largest heading row at or above the index. The caller checks for null,
            // because 0 may not be a key.
            if(firstVisibleItem >= (position)){
                if(flag < (position)){
                    flag = position;
                }
            }
        }
        return flag;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a target URL nothing is built, and MainActivity.start is called with the home
        // tag.
        if(TextUtils.isEmpty(targetUrl)){
            MainActivity.start(getActivity(),HomeFragment.TAG);
        }else{
            initView();
            // Tab 0 shows cached data and then fetches. Tab -9 fetches over raw HTTP. Other
            // positions load nothing here and rely on a later syncHttpData call, such as from
            // HomeFragmentItemRefreshEvent or a pull refresh.
            if (position == 0) {
                initData();
            } else if (position == -9) {
                syncHttpData();
            }
        }
    }

    public void initData() {
        // Cached content is drawn first so the tab is not empty while the fresh request runs.
        displayCacheData();
        syncHttpData();
    }

    /**
     * 上次数据展示点
     */
    private void displayCacheData() {
        // The cache is read only inside MainActivity. The key, for example "homepage0", holds the
        // full response saved by syncHttpData's onSuccess.
        if(mContext instanceof MainActivity){
            String result = MKStorage.getStringValue("homepage"+position,null);
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    setupView(jsonObject.optJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Set when a guess-you-like page is empty or fails, and cleared by a non-empty page. While
     * set, onLoadmore does not fetch.
     */
    private boolean isLastPage = false;

    @BindView(R.id.iv_newer_gift)
    ImageView ivNewerGift;
    @BindView(R.id.tv_newer_text)
    TextView tvNewerText;
    /**
     * The 1-based guess-you-like page to request next. It is reset to 1 for a first request and
     * advanced after each non-empty page.
     */
    private int offset = 1;
    @BindView(R.id.ll_newer_tip)
    LinearLayout llNewerTip;
    /**
     * Turns on the scroll-driven tip animation. It is true only after a complete and open tip
     * response.
     */
    private boolean shouldShowNewerTip;

    /**
     * True while the tip sits at translationX 0, fully shown.
     */
    private boolean isNewerGiftOpen = true;

    /**
     * 更新数据
     */
    private void syncHttpData() {

        // Without network inside MainActivity this shows a toast and returns. Hosts of other types
        // go ahead with the request.
        if (!BrileliaLib.networkAviliable && getActivity() instanceof MainActivity) {
            UIUtil.toast(getActivity(), getActivity().getResources().getString(
                    R.string.no_network_error));
            return;
        }
        // Tab -9 fetches with a plain OkHttp GET. The callback runs off the main thread, so
        // setupView is posted to the UI thread, and a failed call leaves the view as it is.
        if (position == -9) {
            OkHttpClient mOkHttpClient = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder()
                    .url(targetUrl);
            Request request = requestBuilder.build();
            Call mcall = mOkHttpClient.newCall(request);
            mcall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(getActivity() != null){
                        String result = response.body().string();
                        if (!StringUtil.isBlank(result)) {
                            try {
                                // The body may come wrapped in pre tags, which are removed so the
                                // remaining text parses as JSON.
                                result = result.replace("<pre>", "");
                                result = result.replace("</pre>", "");
                                final JSONObject jsonObject = new JSONObject(result);
                                // Checked again because the fragment can detach between reading
                                // the body and posting to the UI thread.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setupView(jsonObject.optJSONObject("data"));
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if(getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Text that is not valid JSON falls back to the web
                                            // page, but only when the device has a connection.
                                            if (AndroidUtil.isNetworkAvailable(mContext)) {
                                                creatWebview();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }

                }
            });
        } else {
            Log.e("tms-tab", targetUrl);
            // A response with data is cached under "homepage" plus position and then drawn. A
            // response without data shows the web page instead.
            MKNetwork.getInstance().get(targetUrl, null, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (mContext != null) {
                        if (jsonObject.optJSONObject("data") != null ) {
                            MKStorage.setStringValue("homepage"+position,jsonObject.toString());
                            // Set before setupView, so even the first network result takes the
                            // background syncHomeData path. The cached copy shown earlier by
                            // displayCacheData took the direct drawing path.
                            firstLoad = false;
                            if(getActivity() != null) {
                                setupView(jsonObject.optJSONObject("data"));
                            }
                        }  else {
                            creatWebview();
                        }
                    }
                }

                @Override
                public void onError() {
                    if(mContext != null ){
                        if (AndroidUtil.isNetworkAvailable(mContext)) {
                            creatWebview();
                        } else { //无网络
                            listViewComputeScroll();
                        }
                    }
                }
            });
            // The newer-user tip is shown only with an image, a non-empty text array and is_open
            // equal to 1. Any other response, failure or error hides it.
            if (position == 0) {
                MKHomeCenter.getNewerTip(new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject task) {
                        super.onSuccess(task);
                        if (mContext != null) {
                            final MKNewerTipResponse newerTipResponse = (MKNewerTipResponse) task;
                            if (newerTipResponse != null && newerTipResponse.getData() != null && !TextUtils.isEmpty(newerTipResponse.getData().getCron())
                                    && newerTipResponse.getData().getText() != null && newerTipResponse.getData().getText().length > 0 && newerTipResponse.getData().getIs_open() == 1) {
                                shouldShowNewerTip = true;
                                isNewerGiftOpen = true;
                                llNewerTip.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(newerTipResponse.getData().getCron()).into(ivNewerGift);
                                // Joins the lines with newlines and drops the trailing one. ["a",
                                // "b"] becomes "a\nb\n" of length 5, which is cut to "a\nb". The
                                // array is known to be non-empty here, so the cut is always valid.
                                StringBuilder builder = new StringBuilder();
                                for (String s : newerTipResponse.getData().getText()) {
                                    builder.append(s).append("\n");
                                }
                                tvNewerText.setText(builder.toString().substring(0, builder.length() - 1));
                                llNewerTip.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Nav.from(mContext)
                                                .toUri(newerTipResponse.getData().getUrl());
                                    }
                                });
                            } else {
                                shouldShowNewerTip = false;
                                llNewerTip.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(MKBaseObject task) {
                        super.onFail(task);
                        // Hiding also stops the scroll animation, because it is gated on
                        // shouldShowNewerTip.
                        shouldShowNewerTip = false;
                        llNewerTip.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        shouldShowNewerTip = false;
                        llNewerTip.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Login reloads the tab. Tab 0 also restarts guess-you-like from the first page.
     */
    public void onEventMainThread(LoginEvent event) {
        syncHttpData();
        if (position == 0) {
            getGuessYouLikeData(true);
        }
    }

    /**
     * Same reload as on login.
     */
    public void onEventMainThread(LoginOutEvent event){
        syncHttpData();
        if(position == 0){
            getGuessYouLikeData(true);
        }
    }

    /**
     * isFirst restarts paging at 1 and rebuilds guessYouLikeArray from componentArray. Otherwise
     * rows are appended for the current offset. Success, failure and error all close the spring
     * footer.
     */
    private void getGuessYouLikeData(final boolean isFirst) {
        if (isFirst) {
            offset = 1;
        }
        MKItemCenter.getGuessYouLike(offset, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject task) {
                super.onSuccess(task);
                if (mContext == null) {
                    return;
                }
                MKItemListResponse response = (MKItemListResponse) task;
                MKItem[] items = response.getData().getItem_list();
                // No items marks the end. On a first request the adapter returns to plain
                // componentArray, dropping any guess-you-like rows still shown.
                if (items == null || items.length <= 0) {
                    isLastPage = true;
                    if (isFirst) {
                        adapter.notifyDataSetChanged(componentArray);
                    }
                    springView.setFooter(new UpdateFooter(mContext,UiUtils.loadingAnimSrcs));
                } else {
                    offset = offset + 1;
                    isLastPage = false;
                    springView.setFooter(new DefaultFooter());
                    try {
                        if (isFirst) {
                            // The copy goes through toString, so adding rows does not change
                            // componentArray itself. A header row is added before the products.
                            guessYouLikeArray = new JSONArray(componentArray.toString());
                            JSONObject eachHead = new JSONObject();
                            eachHead.put("valueType", "guessyoulike_head");
                            guessYouLikeArray.put(eachHead);
                        }

                        // Pairs the items two per row. For example, 5 items give 3 rows: (0,1),
                        // (2,3) and (4).
                        int j = (items.length + 1) / 2;
                        for (int k = 0; k < j; k++) {
                            JSONArray nProductList = new JSONArray();
                            JSONObject product1 = new JSONObject(JSONUtil.objectToJson(items[k * 2]));
                            nProductList.put(product1);

                            if (k * 2 + 1 < items.length) {
                                JSONObject product2 = new JSONObject(JSONUtil.objectToJson(items[k * 2 + 1]));
                                nProductList.put(product2);
                            }

                            JSONObject nValue = new JSONObject();
                            nValue.put("productList", nProductList);
                            JSONObject nItem = new JSONObject();
                            nItem.put("valueType", "guessyoulike");
                            nItem.put("value", nValue);
                            guessYouLikeArray.put(nItem);
                        }
                        // From here the adapter shows guessYouLikeArray. Later pages append to the
                        // same array.
                        adapter.notifyDataSetChanged(guessYouLikeArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(MKBaseObject task) {
                super.onFail(task);
                // Failure stops further load-more. A pull refresh clears hasRequestGuessYouLike,
                // so scrolling to the end again sends a first-page request, which can clear this
                // flag.
                isLastPage = true;
                if (isFirst) {
                    adapter.notifyDataSetChanged(componentArray);
                }
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onError() {
                super.onError();
                isLastPage = true;
                if (isFirst) {
                    adapter.notifyDataSetChanged(componentArray);
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Folder under the app files directory used by initWebView as the database and app-cache path.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private String targetUrl;
    /**
     * 0 is the first home tab with cache, newer tip, guess-you-like and channel info. -9 uses a
     * raw HTTP fetch. Other values only draw the fetched components.
     */
    private int position;
    private ItemStoreyAdapter myAdapter;
    private View mView;
    /**
     * Inflated from vs_storey the first time initStorey sees storey data, and hidden until the
     * list reaches itemStoreyPosiion.
     */
    View storeyView;
    /**
     * Index of the first adapter row whose view type is 0, as found by listViewComputeScroll. -1
     * means there is none and the pinned bar is never toggled.
     */
    int itemStoreyPosiion = -1;
    private String tabName;
    /**
     * True until the first successful network load. setupView uses it to choose between drawing
     * directly and going through syncHomeData.
     */
    public boolean firstLoad = true;
    View tv_cover;
    IconFontTextView btn_arrow_down;
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.vs_storey)
    ViewStub vs_storey;
    /**
     * 38dp in pixels. After jumping to a storey heading, the list scrolls back by this amount so
     * the heading is not hidden under the bar.
     */
    private int tabHight;
    /**
     * Set by preJsonArray when HomeAdapterHelper returns view type -1 for a component.
     */
    private boolean haveNewType;
    /**
     * Maps the row index of each "louname" heading that has text to its order, which is used as
     * the tab index. Headings at rows 4 and 11 give {4:0, 11:1}.
     */
    private Map<Integer, Integer> itemStorePosition = new HashMap<>();
    private ProductValueStoreyItem storeyData;
    /**
     * The text of each storey entry, handed to the popup list opened by the arrow button.
     */
    private final List<String> storeyNames = new ArrayList<>();

    /**
     * Puts a NestedScrollingWebView in the SpringView content slot, builds a mobile page URL from
     * targetUrl, and loads it with the common signed parameters unless it is already showing. It
     * always ends the refresh and notifies the earn listener, even when no web view was added.
     */
    private void creatWebview() {
        int index;
        if (disableRefresh) {
            index = 1;
        } else {
            index = 2;
        }

        // With no child at the content index nothing is loaded, and only the refresh is ended
        // below.
        if (springView.getChildCount() > index) {
            WebView webView;
            // If the list is in the slot, it is replaced by a new web view. Otherwise the child
            // already there is reused as the web view.
            if (springView.getChildAt(index) instanceof ListView) {
                springView.removeView(listView);
                webView = new NestedScrollingWebView(mContext);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setLayoutParams(params);
                initWebView(webView);
                springView.setContentView(webView);
                springView.addView(webView);
                springView.requestLayout();
            } else {
                webView = (WebView) springView.getChildAt(index);
            }

            String url;
            // "appjson_main.json" maps to the mobile home page. "appjson_main_" maps to a store
            // page with the id cut by the pattern "main_[0-9]+". Anything else maps to a topic
            // page cut by "topic_[0-9]+".
            if (targetUrl.contains("appjson_main.json")) {
                url = "https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/";
            } else if (targetUrl.contains("appjson_main_")) {
                String storeId = UrlMatcher.UrlCutUtil.obtainParamThird(targetUrl, "main_[0-9]+");
                url = "https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/thirdStoreIndex.htm?storeId=" + storeId;
            }else {
                String topicId = UrlMatcher.UrlCutUtil.obtainParamThird(targetUrl, "topic_[0-9]+");
                url = "https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/topicIndex.htm?topicpageId=" + topicId;
            }

            // Compared against the URL before formatting and parameters, so a refresh of the same
            // page does not reload it.
            if (webView.getUrl() == null || !webView.getUrl().contains(url)) {
                url = MetaHelper.formatUrl(url);
                String params ;
                // Adds the parameters as a new query or after an existing one. A URL ending
                // "?storeId=7" gets "&" and one with no query gets "?".
                if(url.contains("?")){
                    params = "&" + ApiUtils.formateParams(ApiUtils.getCommonApiSignParams());
                }else {
                    params = "?" + ApiUtils.formateParams(ApiUtils.getCommonApiSignParams());
                }
                webView.loadUrl(url + params);
            }
        }
        springView.onFinishFreshAndLoad();
        if (earnFragmentRefreshListener != null) {
            earnFragmentRefreshListener.onFinishRefresh();
        }
    }

    /**
     * Turns on DOM storage, JavaScript, wide viewport, zoom and the app cache. It extends the user
     * agent with the app version, server version and channel, and routes links and titles to the
     * app.
     */
    private void initWebView(WebView webView) {
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);//隐藏缩放按钮
        webView.getSettings().setSupportZoom(true);//可以缩放
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The same folder is used for both web databases and the app cache.
        String cacheDirPath = mContext.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " QuanQiuYing/"
                + AndroidUtil.getApplicationVersion(mContext) + " ServerVersion/"
                + CompanyConfiguration.getInstance().getServerVersion() + " Bizcode/" + CompanyConfiguration.getInstance().getApkChannel());
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(0);
        }
        // From API 11 this true replaces the earlier false, so pinch zoom works while
        // setDisplayZoomControls(false) keeps the buttons hidden.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            getControlls();
        }


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (TextUtils.equals(webView.getUrl().split("://")[1], url.split("://")[1])) {
                        if (!TextUtils.equals(webView.getUrl().split("://")[0], url.split("://")[0])) {
                            webView.loadUrl(url);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                // The link is consumed here, so the web view itself never follows it.
                Nav.from(mContext).toUri(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title becomes the screen title only when hosted in a PageActivity.
                if (mContext instanceof PageActivity) {
                    ((PageActivity) mContext).setTitle(title);
                }
            }
        });

    }

    private void getControlls() {
        try {
            Class<?> webview = Class.forName("android.webkit.WebView");
            Method method = webview.getMethod("getZoomButtonsController");
            ZoomButtonsController controller = (ZoomButtonsController) method.invoke(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row index past which the go-to-top button is shown.
     */
    private static final int SHOW_BACK_POSITION = 8;

    /**
     * Ends the refresh, notifies the earn listener, and scans the adapter for the first row of
     * view type 0. The adapter must already hold the new rows, which is why callers run this after
     * notifyDataSetChanged.
     */
    void listViewComputeScroll() {
        springView.onFinishFreshAndLoad();
        if (earnFragmentRefreshListener != null) {
            earnFragmentRefreshListener.onFinishRefresh();
        }
        this.itemStoreyPosiion = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemViewType(i) == 0) {
                itemStoreyPosiion = i;
                break;
            }
        }
    }

    /**
     * Draws a server page. A non-empty component list is shown in the list view unless the client
     * is mobile and a component has no layout, in which case the web page is used instead; an
     * empty or missing list, or no data at all, also goes to the web page. itemStorePosition is
     * cleared first because preJsonArray rebuilds it from the new data.
     */
    private void setupView(JSONObject data) {
        itemStorePosition.clear();
        // Missing data or a missing component list ends in creatWebview.
        JSONArray jsonArray = data != null ? data.optJSONArray("component") : null;
        if (jsonArray != null && jsonArray.length() > 0) {
            haveNewType = false;
            componentArray = preJsonArray(jsonArray);
            // The native list is used unless isMobile is "1" and an unknown component type was
            // found.
            if (!TextUtils.equals(BrileliaLib.isMobile, "1") || !haveNewType) {
                int index;
                if (disableRefresh) {
                    index = 1;
                } else {
                    index = 2;
                }

                if (springView.getChildCount() > index) {
                    // A web view left in the slot by an earlier fallback is removed, and the list
                    // goes back in its place.
                    if (springView.getChildAt(index) instanceof WebView) {
                        springView.removeViewAt(index);
                        springView.setContentView(listView);
                        springView.addView(listView);
                        springView.requestLayout();
                    }
                } else {
                    // Attached only when not already inside springView, because adding a view that
                    // has a parent throws.
                    if (listView.getParent() != springView) {
                        springView.setContentView(listView);
                        springView.addView(listView);
                        springView.requestLayout();
                    }
                }

                //更新数据源，判断是否过新，弹出新版本提示
                if (haveNewType) {
                    EventBus.getDefault().post(new UpdateAppEvent(2));
                }

                // After the first network load, drawing waits for syncHomeData, which may first
                // insert channel banners. Before that, for example from the cache, rows are drawn
                // at once.
                if (!firstLoad) {

                    // preJsonArray can return no rows, for example when only share items arrived,
                    // so this branch redraws at once.
                    if (componentArray != null && componentArray.length() > 0) {
                        // Run on a background thread because syncHomeData blocks while it waits
                        // for the channel request.
                        new AsyncTask<String, Void, Void>() {
                            @Override
                            protected Void doInBackground(String[] params) {
                                syncHomeData();
                                return null;
                            }
                        }.execute();
                    } else {
                        adapter.notifyDataSetChanged(componentArray);
                        listViewComputeScroll();
                        // A track view is recorded only for a PageActivity that asks for it, using
                        // its topic page id.
                        if (mContext instanceof PageActivity) {
                            if (((PageActivity) mContext).needTrack()) {
                                CountlyUtil.recordTrackView(3, ((PageActivity) mContext).getTopic_page_id());
                            }
                        }
                    }
                } else {
                    adapter.notifyDataSetChanged(componentArray);
                    listViewComputeScroll();
                    if (mContext instanceof PageActivity) {
                        if (((PageActivity) mContext).needTrack()) {
                            CountlyUtil.recordTrackView(3, ((PageActivity) mContext).getTopic_page_id());
                        }
                    }
                }
            } else {
                // Unknown types on mobile fall back to the web page, but only with a connection.
                if (AndroidUtil.isNetworkAvailable(mContext)) {
                    creatWebview();
                }
            }

        } else {
            creatWebview();
        }

    }

    /**
     * 后台加载频道信息后刷新列表
     */
    private void syncHomeData() {
        // Runs on the AsyncTask thread. A detached fragment makes getActivity null, the posting
        // throws, and the method returns before any request.
        final boolean needLoadChannelInfo = needLoadChannelInfo();
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //展示加载圈
                    showLoading(false);
                }
            });
        } catch (Exception e) {
            L.e("getActivity().runOnUiThread 1 failed : " + e.getMessage());
            return;
        }

        //闭锁数
        int countSlotCount = 0;
        // A count of 0 makes await return at once when no channel info is needed.
        if (needLoadChannelInfo) {
            countSlotCount = 1;
        }
        //阻塞线程，利用CountDownLatch类实现.
        final CountDownLatch countDownLatch = new CountDownLatch(countSlotCount);
        if (needLoadChannelInfo) {
            // Sends the stored flag, clears it to 0 on success, and merges the channels into the
            // banner. Success, failure and error all count down so the worker is released.
            MKHomeCenter.getAppChannelInfo(CompanyConfiguration.getInstance().getApkChannel(), MKStorage.getIntValue("SKEY_ACTIVE_CHANNEL_FLAG", 0), null, new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject task) {
                    MKStorage.setIntValue("SKEY_ACTIVE_CHANNEL_FLAG", 0);
                    MKHomeChannelResponse response = (MKHomeChannelResponse) task;
                    if (response.getData() != null && response.getData().getAppChannelInfoList() != null) {
                        preHomeChannelInfo(response.getData().getAppChannelInfoList());
                    }
                    countDownLatch.countDown();
                }

                @Override
                public void onFail(MKBaseObject task) {
                    countDownLatch.countDown();
                }

                @Override
                public void onError() {
                    countDownLatch.countDown();
                }
            });
        }

        // 阻塞等待频道信息请求完成后再继续执行
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Runs even when the wait was interrupted, so the list is always redrawn and the
            // loading spinner hidden.
            CompanyConfiguration.getInstance().setFirstLoad(false);

            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged(componentArray);
                        // The redraw drops any "guess you like" rows already shown, so they are
                        // asked for again when the last row next becomes visible.
                        hasRequestGuessYouLike = false;
                        listViewComputeScroll();
                        //隐藏加载圈
                        hideLoading();
                    }
                });
            } catch (Exception e) {
                L.e("getActivity().runOnUiThread 2 failed : " + e.getMessage());
            }
        }
    }

    /**
     * 处理从服务器请求的首页频道信息
     */
    private void preHomeChannelInfo(List<ChannelInfo> appChannelInfoList) {
        // Only the first "imageBanner" component is changed. Each channel goes at its sort index
        // when the list is long enough and at the end otherwise. With 3 images, sort 1 inserts at
        // 1 because 3 is at least 2, and sort 5 appends at 3. The size is re-read for each
        // channel, so earlier inserts shift later positions.
        for (int i = 0, count = componentArray.length(); i < count; i++) {
            try {
                JSONObject component = componentArray.getJSONObject(i);
                String valueType = component.optString("valueType");
                if ("imageBanner".equals(valueType)) {
                    JSONArray value = component.optJSONArray("value");
                    if (value != null && value.length() > 0) {
                        List<JSONObject> jsonObjectList = new ArrayList<>();
                        for (int t = 0; t < value.length(); t++) {
                            jsonObjectList.add((JSONObject) value.get(t));
                        }
                        for (ChannelInfo channelInfo : appChannelInfoList) {
                            int length = jsonObjectList.size();
                            JSONObject nValue = new JSONObject();
                            nValue.put("imageUrl", channelInfo.getChannelImage());
                            nValue.put("targetUrl", channelInfo.getChannelUrl());
                            if (length >= channelInfo.getChannelSort() + 1) {
                                jsonObjectList.add(channelInfo.getChannelSort(), nValue);
                            } else {
                                jsonObjectList.add(length, nValue);
                            }
                        }
                        JSONArray array = new JSONArray();
                        for (JSONObject jsonObject : jsonObjectList) {
                            array.put(jsonObject);
                        }
                        component.put("value", array);
                    } else {
                        // An empty banner takes the channels in the order they were given.
                        JSONArray array = new JSONArray();
                        for (ChannelInfo channelInfo : appChannelInfoList) {
                            JSONObject nValue = new JSONObject();
                            nValue.put("imageUrl", channelInfo.getChannelImage());
                            nValue.put("targetUrl", channelInfo.getChannelUrl());
                            array.put(nValue);
                        }
                        component.put("value", array);
                    }
                    // Stops after the first banner, so any later banners keep their images
                    // unchanged.
                    return;
                }
            } catch (JSONException e) {
                Log.e("TMS", "preHomeChannelInfo出错:" + e.getMessage());
            }
        }
    }


    /**
     * 加工主页数据
     */
    private JSONArray preJsonArray(JSONArray jsonArray) {
        // Turns server components into adapter rows. Product lists are split into rows, storey and
        // heading data are recorded, and share items only set the page title. The "valueType" test
        // below looks at the whole item text, so a nested key also lets an item through.
        JSONArray nArray = new JSONArray();
        HomeAdapterHelper homeAdapterHelper = new HomeAdapterHelper();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                if (!item.toString().contains("valueType")) {
                    continue;
                }
                // Share items are not checked for a known layout, and checking stops after the
                // first unknown type.
                if (item.get("valueType") != null && !TextUtils.equals(item.get("valueType").toString(), "shareinfo")) {
                    if (!haveNewType) {
                        if (-1 == homeAdapterHelper.getItemViewType(item)) {
                            haveNewType = true;
                        }
                    }
                }

                String valueType = item.optString("valueType");
                // Product layouts: type "2" pairs items two per row, so 5 give 3 rows. Types "lb",
                // "3" and "4" make one row holding the whole list. Any other type, including the
                // default "1", makes one row per product.
                if ("product".equals(valueType)) {

                    JSONObject value = item.optJSONObject("value");
                    String productType = value.optString("productType", "1");
                    JSONArray productList = value.optJSONArray("productList");

                    if (productType.equals("2")) {
                        int j = (productList.length() + 1) / 2;
                        for (int k = 0; k < j; k++) {
                            JSONArray nProductList = new JSONArray();
                            JSONObject product1 = productList.getJSONObject(k * 2);
                            nProductList.put(product1);

                            if (k * 2 + 1 < productList.length()) {
                                JSONObject product2 = productList.getJSONObject(k * 2 + 1);
                                nProductList.put(product2);
                            }

                            JSONObject nValue = new JSONObject();
                            nValue.put("productType", productType);
                            nValue.put("productList", nProductList);
                            JSONObject nItem = new JSONObject();
                            nItem.put("valueType", valueType);
                            nItem.put("value", nValue);
                            nArray.put(nItem);
                        }
                    } else if (productType.equals("lb") || productType.equals("4") || productType.equals("3")) {
                        if (productList != null && productList.length() != 0) {
                            JSONObject nValue = new JSONObject();
                            // More than 4 products force the "lb" layout. For example, 6 products
                            // of type "3" become "lb". An empty list adds no row.
                            if (productList.length() > 4) {
                                nValue.put("productType", "lb");
                            } else {
                                nValue.put("productType", productType);
                            }
                            nValue.put("productList", productList);
                            JSONObject nItem = new JSONObject();
                            nItem.put("valueType", valueType);
                            nItem.put("value", nValue);
                            nArray.put(nItem);
                        }

                    } else {
                        for (int k = 0; k < productList.length(); k++) {
                            JSONObject product = productList.getJSONObject(k);
                            JSONObject nValue = new JSONObject();
                            nValue.put("productType", productType);
                            nValue.put("product", product);
                            JSONObject nItem = new JSONObject();
                            nItem.put("valueType", valueType);
                            nItem.put("value", nValue);
                            nArray.put(nItem);
                        }
                    }
                } else if ("louceng".equals(valueType)) {
                    // A storey component sets up the pinned bar and still stays as a row in the
                    // list.
                    initStorey(item);
                    nArray.put(item);
                } else if ("shareinfo".endsWith(valueType)) {
                    if (mContext instanceof PageActivity) {
                        Object pageTitle = item.optJSONObject("value").opt("pageTitle");
                        if (pageTitle != null) {
                            ((PageActivity) mContext).setTitle(pageTitle.toString());
                        }
                    }
                } else{
                    if("louname".equals(valueType)){
                        JSONObject value = item.optJSONObject("value");
                        if(value != null && value.opt("text") != null){
                            // The key is the index this heading is about to take, and the value is
                            // the number of headings recorded so far. Headings landing at rows 4
                            // and 11 give {4:0, 11:1}.
                            itemStorePosition.put(nArray.length(), itemStorePosition.size());
                        }
                    }
                    nArray.put(item);
                }
            }
        } catch (JSONException e) {
            // A JSON error stops processing, and the rows built so far are returned.
            Log.e(getClass().getName(), "加工主页数据出错:" + e.getMessage());
        }
        return nArray;
    }

    /**
     * 此处同栏目首页第一个tab/_active_首页
     */
    private boolean needLoadChannelInfo() {
        // True for position 0 or for a tab name that contains the given literal.
        return position == 0 || (tabName != null && tabName.contains("首页"));
    }

    /**
     * Sets up the pinned storey tab bar from a "louceng" component. The stub is inflated and
     * listeners are bound only on the first call, when scrollIndicatorView is still null. Later
     * calls only replace the storey data and names. An empty storey list resets the storey row to -1.
     */
    private void initStorey(final JSONObject item){
        final ProductValueStoreyItem data = ProductValueStoreyItem.parseModel(item.toString(), ProductValueStoreyItem.class);
        if(data.getValue() == null || data.getValue().size() == 0){
            // Without storey entries the pinned bar has no row to follow.
            itemStoreyPosiion = -1;
        }else{
            storeyData = data;
            storeyNames.clear();
            for(ProductValueStoreyItem.Value value:data.getValue()){
                storeyNames.add(value.getText());
            }
            //第一次加载一次即可，刷新时数据会变
            if(scrollIndicatorView == null){

                tabHight = AndroidUtil.dpToPx(38, mContext);
                // A ViewStub can be inflated only once, which is why this block is guarded by the
                // null check on scrollIndicatorView.
                storeyView = vs_storey.inflate();
                storeyView.setVisibility(View.GONE);
                scrollIndicatorView = (ScrollIndicatorView) storeyView.findViewById(R.id.scrollIndicatorView);
                tv_cover = storeyView.findViewById(R.id.tv_cover);
                btn_arrow_down = (IconFontTextView) storeyView.findViewById(R.id.btn_arrow_down);
                btn_arrow_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a popup entry moves the indicator and calls its select listener
                        // by hand, so the same StoreyEvent is posted as for a tap. While the popup
                        // is open, the cover is shown and the arrow points up. Both are reset on
                        // dismiss.
                        new StoreyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                scrollIndicatorView.setCurrentItem(position, true);
                                scrollIndicatorView.getOnItemSelectListener().onItemSelected(null,position,0);
                            }
                        }).setData(storeyNames)
                                .setCurrentItem(scrollIndicatorView.getCurrentItem())
                                .setOnDissmisListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        tv_cover.setVisibility(View.GONE);
                                        btn_arrow_down.setText(mContext.getResources().getString(R.string.iconFontArrowDown));
                                    }
                                })
                                .showBelow(scrollIndicatorView);
                        tv_cover.setVisibility(View.VISIBLE);
                        btn_arrow_down.setText(mContext.getResources().getString(R.string.iconFontArrowUp));
                    }
                });
                myAdapter = new ItemStoreyAdapter(getActivity());
                scrollIndicatorView.setAdapter(myAdapter);
                scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.theme_black)).setSize(13, 13));
                scrollIndicatorView.setScrollBar(new ColorBar(mContext, mContext.getResources().getColor(R.color.transparent),3));

                scrollIndicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(View selectItemView, int select, int preSelect) {
                        // itemPosition -1 tells the handler to scroll the list to the heading
                        // whose text matches the selected entry.
                        StoreyEvent storeyEvent = new StoreyEvent(storeyData.getValue().get(select).getText(), storeyData, select, -1);
                        EventBus.getDefault().post(storeyEvent);
                    }
                });
            }
            // Runs on every call, so a refresh shows the new storey names while the listeners set
            // up the first time are kept.
            myAdapter.setData(data);
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 楼层事件传递
     */
    public void onEventMainThread(StoreyEvent event){
        // Ignored when there is no bar, no current tab, or the -2 notice sent when the bar hides.
        // Any other value besides -1 only moves the tab. -1 jumps to the first heading whose text
        // matches event.text.
        if(scrollIndicatorView != null && scrollIndicatorView.getCurrentItem() != -1 && event.itemPosition != -2) {
            if (event.itemPosition != -1) {
                scrollIndicatorView.setCurrentItem(event.select, true);
                storeyView.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < componentArray.length(); i++) {
                    try {

                        JSONObject item = componentArray.getJSONObject(i);
                        String valueType = item.optString("valueType");
                        if ("louname".equals(valueType)) {
                            JSONObject value = item.optJSONObject("value");
                            if(value != null && TextUtils.equals((String) value.get("text"), event.text)){
                                listView.setSelection(i);  //滑动到该位置
                                // Posted so the scroll runs after setSelection has moved the list,
                                // lifting the heading clear of the bar.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        listView.smoothScrollBy(-tabHight, 0);
                                    }
                                }, 1);

                                scrollIndicatorView.setCurrentItem(event.select, true);
                                storeyView.setVisibility(View.VISIBLE);
                                return;
                            }
                        }

                    } catch (JSONException e) {
                        Log.e(getClass().getName(), "主页数据出错:" + e.getMessage());
                    }
                }
            }
        }
    }

}
