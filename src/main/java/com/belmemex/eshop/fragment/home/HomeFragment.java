/*
 * Shows the home screen: a scrolling tab strip tied to a ViewPager whose pages are
 * HomeFragmentNewItem children, one per tab entry in the JSON from the configured home URL.
 * onActivityCreated first draws tabs from the cached "top_json" string in MKStorage, when
 * DataUtil.needCache allows it, and then requests the network copy. Both paths feed putData, which
 * rebuilds topList and itemlist in step and installs a new adapter. The adapter, the page-change
 * listener and the click handlers all read these two lists by the same index. getTopJson is
 * exposed to child pages through HomeFragmentListener; it skips the rebuild and only posts a
 * refresh event when the response text equals the cache.
 */
package com.belmemex.eshop.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.uikit.component.IconFontTextView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.CaptureActivity;
import com.belmemex.eshop.activity.ClassifyActivity;
import com.belmemex.eshop.activity.LoginActivity;
import com.belmemex.eshop.activity.SearchActivity;
import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.event.HomeFragmentItemRefreshEvent;
import com.belmemex.eshop.event.MessageCenterEvent;
import com.belmemex.eshop.event.NetworkEvent;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.fragment.home.custom.OnTransitionViewListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.DataUtil;
import com.belmemex.eshop.utils.L;
import com.belmemex.eshop.utils.QueryMessageUtil;
import com.belmemex.eshop.utils.UrlMatcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class HomeFragment extends BaseFragment implements HomeFragmentNewItem.HomeFragmentListener {
    /**
     * Static, so the last MessageCenterEvent received by any instance is shared by all instances
     * and readable from other classes.
     */
    public static MessageCenterEvent messageCenterEvent;
    public static final String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.home_scan)
    IconFontTextView home_scan;
    @BindView(R.id.home_msg)
    IconFontTextView home_msg;
    @BindView(R.id.view_point)
    View view_point;
    @BindView(R.id.home_indicator)
    ScrollIndicatorView indicatorView;
    @BindView(R.id.home_viewPager)
    ViewPager viewPager;
    @BindView(R.id.home_search)
    LinearLayout home_search;
    @BindView(R.id.tv_search_words)
    TextView tv_search_words;

    /**
     * putData keeps topList and itemlist at the same length, with index i in both describing the
     * same tab.
     */
    private List<TopJson> topList = new ArrayList<>();
    private List<HomeFragmentNewItem> itemlist = new ArrayList<>();
    private MyViewPagerAdapter viewPagerAdapter;
    private IndicatorViewPager indicatorViewPager;

    /**
     * These are colour resource ids resolved in initView: the first pair colours the selected and
     * unselected tab text, and selectColorId colours the slider bar.
     */
    int indicatorViewSelectColorId = R.color.black;
    int indicatorViewUnSelectColorId = R.color.default_gray_6;
    int selectColorId = R.color.theme_gold;
    int unSelectColorId = R.color.home_tab_top_unselect;
    /**
     * Index of the selected page, updated by the page-change listener in initView.
     */
    int current = 0;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        // Binding must happen here, before onViewCreated calls initView, because initView uses the
        // bound views.
        ButterKnife.bind(this, view);
        initEventBus();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached tabs are shown first so the strip is filled at once; syncHttpData then overwrites
        // them through putData when the response arrives.
        displayCacheData();
        syncHttpData();
        // The "messageType" extra is read from the hosting activity's intent and is null when that
        // intent lacks it.
        QueryMessageUtil.hasUnreadMessage(getActivity(), getActivity().getIntent().getStringExtra("messageType"));
    }

    private void initView() {
        // The selected tab text is 10% larger: 13 × 1.1 = 14.3 against 13 for unselected tabs.
        float selectSize = 13 * 1.1f;
        float unSelectSize = 13;
        indicatorView.setOnTransitionListener(new OnTransitionViewListener()
                .setColor(getActivity().getResources().getColor(indicatorViewSelectColorId), getActivity().getResources().getColor(indicatorViewUnSelectColorId))
                .setSize(selectSize, unSelectSize));
        indicatorView.setScrollBar(new ColorBar(getActivity(), getActivity().getResources().getColor(selectColorId), 3));

        // The adapter created here starts with zero pages, because itemlist stays empty until
        // putData fills it.
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        viewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), getActivity());
        indicatorViewPager.setAdapter(viewPagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                current = currentItem;
                // Page 0 is left out of this lazy load. Other pages call initData only while their
                // firstLoad flag is still set.
                if (currentItem != 0 && itemlist.get(currentItem).firstLoad) {//第0页不用调用
                    itemlist.get(currentItem).initData();
                }


                //统计
                String topic_page_id = UrlMatcher.UrlCutUtil.obtainParamThird(topList.get(currentItem).url, "topic_[0-9]+");
                if (topList.get(currentItem).url.contains("appjson_main.json")) {
                    CountlyUtil.recordTrackView(9, topic_page_id);
                } else {
                    CountlyUtil.recordTrackView(3, topic_page_id);
                }

            }
        });
        // The search hint is replaced only when the library returns non-blank search words;
        // otherwise the layout's own text stays.
        if (!StringUtil.isBlank(BrileliaLib.getInstance().getSearchwords())) {
            tv_search_words.setText(BrileliaLib.getInstance().getSearchwords());
        }
    }

    private void displayCacheData() {
        // A cached string that fails to parse is only logged, so the strip stays empty until the
        // network call fills it.
        if (DataUtil.needCache()) {
            String result = MKStorage.getStringValue("top_json", null);
            if (result != null) {
                try {
                    putData(new JSONObject(result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void getTopJson() {
        showLoading(false);
        L.e("tms-main", CompanyConfiguration.getInstance().getHomeUrl());
        MKNetwork.getInstance().get(CompanyConfiguration.getInstance().getHomeUrl(), null, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                hideLoading();
                // putData needs mContext for string resources, so the response is dropped when it
                // is null.
                if (null != mContext && null != jsonObject.optString("data")) {
                    //比较主页内容是否发生改变
                    String top_json = MKStorage.getStringValue("top_json", "");
                    // The whole response text is compared with the cache. When they are equal,
                    // only HomeFragmentItemRefreshEvent is posted and the tabs are kept. An empty
                    // cache always takes the rebuild branch.
                    if (!TextUtils.isEmpty(jsonObject.toString()) && !TextUtils.isEmpty(top_json) && TextUtils.equals(jsonObject.toString(), top_json)) {
                        EventBus.getDefault().post(new HomeFragmentItemRefreshEvent());

                    } else {
                        // The cache is written before putData, so the next getTopJson compares
                        // against this response.
                        MKStorage.setStringValue("top_json", jsonObject.toString());
                        DataUtil.saveCacheTime();
                        putData(jsonObject);

                        // After a rebuild the selection returns to the first tab in both the
                        // indicator and the pager.
                        if (itemlist.size() > 0) {
                            indicatorView.setCurrentItem(0);
                            viewPager.setCurrentItem(0);
                        }

                        if (topList.size() > 0) {
                            CountlyUtil.recordHomeBar(topList.get(0).title, topList.get(0).url);
                        }
                    }
                }
            }

            @Override
            public void onError() {
                hideLoading();
            }
        });
    }

    /**
     * Unlike getTopJson, this always overwrites the cache and rebuilds, and it leaves the selected
     * page where it is.
     */
    private void syncHttpData() {
        showLoading(false);
        L.e("tms-main", CompanyConfiguration.getInstance().getHomeUrl());
        MKNetwork.getInstance().get(CompanyConfiguration.getInstance().getHomeUrl(), null, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                hideLoading();
                if (null != mContext && null != jsonObject.optString("data")) {
                    MKStorage.setStringValue("top_json", jsonObject.toString());
                    DataUtil.saveCacheTime();
                    putData(jsonObject);
                    if (topList.size() > 0) {
                        CountlyUtil.recordHomeBar(topList.get(0).title, topList.get(0).url);
                    }
                }
            }

            @Override
            public void onError() {
                hideLoading();
            }
        });
    }

    /**
     * Rebuilds topList from data.component[0].value and reuses existing page fragments by index,
     * so child fragments survive a refresh. A missing key throws NullPointerException, which is
     * caught and logged like a JSONException; topList is left unchanged then.
     */
    private synchronized void putData(JSONObject jsonObject) {
        try {
            JSONArray valueList = ((JSONObject) jsonObject.optJSONObject("data").optJSONArray("component").get(0)).optJSONArray("value");
            if (valueList == null) {
                return;
            }
            // topList is cleared only after valueList is known to be non-null, so a response
            // without "value" keeps the old tabs.
            topList.clear();
            for (int i = 0; i < valueList.length(); i++) {
                TopJson topJson = new TopJson();
                topJson.title = ((JSONObject) valueList.get(i)).optString("text");
                // The app's versionName resource is appended as a "v" query parameter. For
                // example, targetUrl "x/a.json" becomes "x/a.json?v=" followed by that string.
                topJson.url = ((JSONObject) valueList.get(i)).optString("targetUrl") + "?v=" + mContext.getResources().getString(R.string.versionName);
                String type = ((JSONObject) valueList.get(i)).optString("type");
                // A tab gets an icon only when its type is "2" or "3" and its "url" is non-blank.
                // Otherwise iconUrl stays null and the tab is drawn as text.
                if ((TextUtils.equals("2", type) || TextUtils.equals("3", type)) && !StringUtil.isBlank(((JSONObject) valueList.get(i)).optString("url"))) {
                    topJson.iconUrl = ((JSONObject) valueList.get(i)).optString("url");
                }
                topList.add(topJson);

                // The fragment at index i is reused through setData when it exists, and appended
                // otherwise. Example: 5 old pages and 3 new entries reuse indices 0–2, and the
                // loop below drops pages 3 and 4.
                if (itemlist.size() >= i + 1) {
                    itemlist.get(i).setData(topJson.url, topJson.title, i);
                } else {
                    HomeFragmentNewItem fragment = HomeFragmentNewItem.newInstance(topJson.url, topJson.title, i);
                    fragment.setHomeFragmentListener(this);
                    itemlist.add(fragment);
                }
            }
            //移除多于头部个数的页面
            while (topList.size() < itemlist.size()) {
                itemlist.remove(itemlist.size() - 1);
            }

            // A fresh adapter makes the pager ask again for every tab view and fragment after the
            // lists change.
            viewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), getActivity());
            indicatorViewPager.setAdapter(viewPagerAdapter);
            indicatorViewPager.notifyDataSetChanged();
            // The offscreen limit equals the page count, so every page is kept alive. For example,
            // 4 tabs give a limit of 4.
            viewPager.setOffscreenPageLimit(itemlist.size());
            indicatorViewPager.setPageOffscreenLimit(itemlist.size());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * One tab entry: its title, its page URL with the version suffix, and an optional icon URL.
     */
    public static class TopJson {
        String iconUrl;
        String title;
        String url;
    }

    @OnClick({R.id.home_search, R.id.home_msg, R.id.home_scan, R.id.tv_home_classify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_search:
                SearchActivity.start(getActivity());
                break;
            case R.id.home_msg:
                // The message centre needs a login. Without one, LoginActivity starts with
                // "HOME_MSG_TAG" and no navigation happens here.
                if (!MKUserCenter.isLogin()) {
                    LoginActivity.start(getActivity(), "HOME_MSG_TAG");
                    return;
                }
                SecondActivity.start(getActivity(), 4);
                break;
            case R.id.home_scan:
                // The scanner is not opened here; onPermissionsGranted opens it once the camera
                // permission with this request code is granted.
                requestPermission(new String[]{"android.permission.CAMERA"}, PERMISSION_CAMERA_CODE, this);
                break;
            case R.id.tv_home_classify:
                ClassifyActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        if (requestCode == PERMISSION_CAMERA_CODE) {
            toCapture();
        }
    }

    private void toCapture() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivity(intent);

    }

    /**
     * The adapter reads the outer itemlist and topList live, so the page count and the tab
     * contents always follow the latest putData.
     */
    public class MyViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflate;
        private int padding;

        public MyViewPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            padding = AndroidUtil.dpToPx(10, context);
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A non-blank iconUrl selects the image tab layout; a blank one selects the text
            // layout.
            String iconUrl = topList.get(position).iconUrl;
            if (null == convertView) {
                if (!StringUtil.isBlank(iconUrl)) {
                    convertView = inflate.inflate(R.layout.tab_top_image, container, false);
                } else {
                    convertView = inflate.inflate(R.layout.tab_top, container, false);
                }
            } else {
                // A recycled view is inflated again when its class does not match the layout this
                // tab needs. The casts below expect tab_top_image to be an ImageView and tab_top
                // to be a TextView.
                if (!StringUtil.isBlank(iconUrl) && convertView instanceof TextView) {
                    convertView = inflate.inflate(R.layout.tab_top_image, container, false);
                } else if (StringUtil.isBlank(iconUrl) && convertView instanceof ImageView) {
                    convertView = inflate.inflate(R.layout.tab_top, container, false);
                }
            }
            if (!StringUtil.isBlank(iconUrl)) {
                Glide.with(HomeFragment.this.mContext).load(iconUrl).into((ImageView) convertView);
            } else {
                TextView textView = (TextView) convertView;
                // If reading the title throws, the tab shows the literal text "null".
                try {
                    textView.setText(topList.get(position).title);
                } catch (Exception e) {
                    textView.setText("null");
                }
                // Measures the text after the new title is set. Width is 1.3 × text width + 10dp,
                // e.g. 40px text → 52 + padding.
                int witdh = getTextWidth(textView);
                textView.setWidth((int) (witdh * 1.3f) + padding);
            }
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            return -1;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return itemlist.get(position);
        }

        /**
         * Returns the right edge of the measured glyph box, bounds.left + bounds.width(). For
         * example, left 2 and width 40 give 42. A null view gives 0.
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.left + bounds.width();
            return width;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When the network comes back, the full sync runs again and rebuilds the tabs from the new
     * response.
     */
    public void onEventMainThread(NetworkEvent networkEvent) {
        if (networkEvent != null && networkEvent.isAviliable) {
            syncHttpData();
        }
    }

    /**
     * Stores the event in the shared static field and shows the unread dot only while it reports
     * unread messages.
     */
    public void onEventMainThread(MessageCenterEvent messageCenterEvent) {
        this.messageCenterEvent = messageCenterEvent;
        if (this.messageCenterEvent.hasUnreadMsg()) {
            view_point.setVisibility(View.VISIBLE);
        } else {
            view_point.setVisibility(View.GONE);
        }
    }
}
