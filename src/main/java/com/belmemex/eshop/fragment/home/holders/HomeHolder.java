/*
 * Base for home-page block holders. init stores context, root view and block name, binds annotated
 * view fields, then calls initListener, so views are usable there but data is still null. setData
 * parses the block JSON into the getTypeClass type. toUri debounces taps, derives a page type and
 * id from context and block name, then opens the detail screen or a URL.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.ButterKnife;

import com.brilelia.lib.utils.JSONModel;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.PageActivity;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.UrlMatcher;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public abstract class HomeHolder<T> {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so the one-second tap debounce is shared by all holders; the initializer below also
     * makes taps in the first second after the class loads be ignored.
     */
    private static long lastClickTime = 0;

    static {
        lastClickTime = System.currentTimeMillis();
    }

    protected View mView;
    protected T data;
    protected Context mContext;
    protected String tmsName;


    public void init(Context context, View view, String tmsName) {
        this.mContext = context;
        this.mView = view;
        this.tmsName = tmsName;
        ButterKnife.bind(this, mView);
        initListener();
    }

    @CallSuper
    public void setData(JSONObject jsonObject) {
        setData(jsonObject, getTypeClass());
    }

    private void setData(JSONObject jsonObject, Class<T> tClass) {
        // The JSON object is serialized to a string and parsed again by JSONModel into the
        // requested class.
        this.data = JSONModel.parseModel(jsonObject.toString(), tClass);
    }

    protected abstract void initListener();

    protected abstract Class<T> getTypeClass();

    protected void toUri(String url) {
        toUri(url, null);
    }

    protected void toUri(String url, PageExtras extras) {
        long currentTime = System.currentTimeMillis();
        // The timestamp is updated before the URL is checked, so even a tap with a blank URL
        // blocks further taps for a second.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            if (!StringUtil.isBlank(url)) {
                String pageType = "";
                String pageId = "";
                // tmsName must be contained in "appjson_main.json", so "appjson_main" matches and
                // gives page type 9 with page id "appjson_main"; contexts matching no case leave
                // both empty.
                if (mContext instanceof MainActivity && "appjson_main.json".contains(tmsName)) {
                    pageType = String.valueOf(9);
                    pageId = "appjson_main.json".replace(".json", "");
                } else if (mContext instanceof PageActivity) {
                    if (tmsName.contains("appjson_main_")) {
                        pageType = String.valueOf(1);
                        pageId = UrlMatcher.UrlCutUtil.obtainParamThird(tmsName, "main_[0-9]+");
                    } else {
                        pageType = String.valueOf(3);
                        pageId = ((PageActivity) mContext).getTopic_page_id();
                    }
                } else if (mContext instanceof MainActivity) {
                    pageType = String.valueOf(3);
                    if (!TextUtils.isEmpty(tmsName))
                        pageId = UrlMatcher.UrlCutUtil.obtainParamThird(tmsName, "topic_[0-9]+");
                }
                // Only an item uid made entirely of digits opens the detail screen, and mContext
                // must then be an Activity; the extras get the derived page id and type first.
                if (extras != null && !StringUtil.isBlank(extras.getItemUid()) && extras.getItemUid().matches("[0-9]+")) {
                    extras.setPageId(pageId).setPageType(pageType);
                    DetailActivity.start((Activity) mContext, extras);
                } else {
                    // Detail-page URLs get page type and id appended, e.g. with type 3 and id 42,
                    // "x?a=1" becomes "x?a=1&pageType=3&pageId=42" and "x" becomes
                    // "x?pageType=3&pageId=42".
                    if (UrlMatcher.detailMatch(url)) {
                        if (url.contains("?")) {
                            url = url + "&pageType=" + pageType + "&pageId=" + pageId;
                        } else {
                            url += "?pageType=" + pageType + "&pageId=" + pageId;
                        }
                    }
                    Nav.from(mContext).toUri(url);
                }
                CountlyUtil.recordTmsTrackView(pageId, url);
            } else if (extras != null && !StringUtil.isBlank(extras.getItemUid()) && extras.getItemUid().matches("[0-9]+")) {
                DetailActivity.start((Activity) mContext, extras);
            }
        }


    }

    protected AbsListView.LayoutParams getParams(int height) {
        return getParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    protected AbsListView.LayoutParams getParams(int width, int height) {
        return new AbsListView.LayoutParams(width, height);
    }
}
