/*
 * Hosts one page fragment built from the "targetUrl" extra and, depending on the "url" and
 * "shopId" extras, sets up a share button in the title bar. loadFragment reads the extras and
 * picks a share source: topic-page sharing when the url carries a topic page id, store sharing
 * when only a shop id is given, otherwise none. Topic-page sharing chains two asynchronous
 * requests, share info then share config. The config decides whether the share link gets a
 * rewritten sceneId and which share dialog a tap opens. The back key first starts the main screen
 * when no running task has it as its base activity.
 */
package com.belmemex.eshop.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.share.MKShareActivityResponse;
import com.brilelia.lib.business.share.MKShareCenter;
import com.brilelia.lib.business.share.MKShareResponse;
import com.brilelia.lib.business.share.MKStoreShareResponse;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.fragment.home.HomeFragmentNewItem;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.UrlMatcher;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class PageActivity extends BaseFragmentActivity {

    /**
     * Set by loadFragment and placed into the page container by onCreate, so loadFragment must run
     * before changeFgt.
     */
    private Fragment fragment;
    private TitleBar titlebar;
    private String isPreview; //区别该页面是否是预览,0是非预览，1是预览
    /**
     * Stays null when no topic page id was found; otherwise set by setSharebtn before its request
     * is sent.
     */
    private String topic_page_id;
    /**
     * The "url" extra, or an empty string when absent; it is the base of every share link built
     * here.
     */
    private String url;

    /**
     * The three extras decide everything later: targetUrl feeds the fragment, while url and shopId
     * choose the share source.
     */
    public static void start(Context context, String targetUrl, String url, String shopId) {
        Intent intent = new Intent(context, PageActivity.class);
        intent.putExtra("targetUrl", targetUrl);
        intent.putExtra("url", url);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar is looked up before loadFragment because the share callbacks started there
        // write to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        titlebar = (TitleBar) findViewById(R.id.title_bar);
        loadFragment();
        changeFgt(fragment);
    }

    public String getTopic_page_id() {
        return topic_page_id;
    }

    /**
     * PageActivity中页面是否需要统计，预览页不需要
     */
    public boolean needTrack() {
        // TextUtils.equals tolerates null, so an empty url or a url without an isPreview digit
        // leaves isPreview null and the page counts as tracked.
        if (TextUtils.equals("1", isPreview)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 设置分享信息
     */
    private void setSharebtn(final String topic_page_id) {
        // Stored before the request, so getTopic_page_id answers even when the share request
        // fails.
        this.topic_page_id = topic_page_id;
        MKShareCenter.getShareInfo(topic_page_id, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                final MKShareResponse response = (MKShareResponse) baseObject;
                // When the title or logo is blank, no config request is made and the title bar
                // keeps whatever icon it already shows.
                if (!StringUtil.isBlank(response.getData().getTitle())
                        && !StringUtil.isBlank(response.getData().getLogo())) {
                    MKShareCenter.getShareConfig(String.valueOf(3), new BusinessListener(mContext) {

                        @Override
                        public void onSuccess(MKBaseObject baseObject) {
                            MKShareActivityResponse cResponse = (MKShareActivityResponse) baseObject;
                            if (cResponse.getData() != null) {
                                final String coupond_desc = cResponse.getData().getCoupond_desc();
                                Long finalShareScenceId = cResponse.getData().getScenceId();
                                StringBuffer finalUrl;
                                if (finalShareScenceId != null) {
                                    // Example with scene id 9: "p?topicpageId=12&sceneId=5&x=1"
                                    // gives lastString "sceneId=5&x=1" and valueEnd 9, so the
                                    // replace yields "p?topicpageId=12&sceneId=9&x=1".
                                    if (url.contains("sceneId")) {
                                        finalUrl = new StringBuffer(url);
                                        int valueStart = finalUrl.indexOf("sceneId=");
                                        String lastString = finalUrl.substring(valueStart);
                                        int valueEnd;
                                        if (lastString.contains("&")) {
                                            valueEnd = lastString.indexOf("&");
                                        } else {
                                            // A sceneId that is the last parameter is replaced up
                                            // to the end of the url.
                                            valueEnd = lastString.length();
                                        }
                                        finalUrl.replace(valueStart, valueStart + valueEnd, "sceneId=" + finalShareScenceId);
                                    } else {
                                        // Example with scene id 9: "p" becomes "p?sceneId=9", and
                                        // "p?a=1" becomes "p?a=1&sceneId=9".
                                        finalUrl = new StringBuffer(url + (url.contains("?") ? "&sceneId=" : "?sceneId=") + finalShareScenceId);
                                    }
                                } else {
                                    finalUrl = new StringBuffer(url);
                                }

                                if (!StringUtil.isBlank(response.getData().getShareActivityCode())) {
                                    // Appended with "&" whatever the url holds, so a url with no
                                    // query and no scene id ends up as "p&scode=…".
                                    finalUrl.append("&scode=").append(response.getData().getShareActivityCode());
                                }
                                // finalUrl is assigned in several branches and so is not
                                // effectively final; this copy is what the click listener may
                                // capture.
                                final StringBuffer buffer = finalUrl;
                                titlebar.showShareActivity().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Users whose getIsSaler is 1 get the saler dialog with
                                        // the tip text stored under "salerPopTip". Others get the
                                        // coupon dialog when a coupon description exists, and the
                                        // plain share otherwise.
                                        if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
                                            showShareSaler(response.getData().getTitle(), response.getData().getFriends_desc()
                                                    , buffer.toString(), response.getData().getLogo(), MKStorage.getStringValue("salerPopTip", ""));
                                        } else {
                                            if (!StringUtil.isBlank(coupond_desc)) {
                                                showMoreDialogWithShare(response.getData().getTitle(), response.getData().getFriends_desc()
                                                        , buffer.toString(), response.getData().getLogo(), coupond_desc);
                                            } else {
                                                showShare(response.getData().getTitle(), response.getData().getFriends_desc()
                                                        , buffer.toString(), response.getData().getLogo());
                                            }
                                        }
                                    }
                                });
                            } else {
                                // With no config data, the plain share icon is shown and shares
                                // the unmodified url.
                                showShareNormal(response);
                            }
                        }

                        @Override
                        public void onFail(MKBaseObject baseObject) {
                            // A failed or erroring config request falls back to the same plain
                            // share as missing config data.
                            showShareNormal(response);
                        }

                        @Override
                        public void onError() {
                            showShareNormal(response);
                        }
                    });
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // A failed share-info request leaves no share action, so the right icon is hidden.
                titlebar.hideRightIconfont();
            }

            @Override
            public void onError() {
                titlebar.hideRightIconfont();
            }
        });

    }

    /**
     * Store sharing for a shop id. The button appears only when title, content, url and image are
     * all non-empty, and the link comes from the server rather than from the url field.
     */
    void showStoreShareBtn(String page_id) {

        MKShareCenter.storeShareGet(page_id, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                final MKStoreShareResponse response = (MKStoreShareResponse) baseObject;
                if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getShare_title()) && !TextUtils.isEmpty(response.getData().getShare_content())
                        && !TextUtils.isEmpty(response.getData().getShare_url()) && !TextUtils.isEmpty(response.getData().getShare_image())) {
                    titlebar.showShareActivity().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
                                showShareSaler(response.getData().getShare_title(), response.getData().getShare_content()
                                        , response.getData().getShare_url(), response.getData().getShare_image(), MKStorage.getStringValue("salerPopTip", ""));
                            } else {
                                if (!StringUtil.isBlank(response.getData().getCoupon_desc())) {
                                    showMoreDialogWithShare(response.getData().getShare_title(), response.getData().getShare_content()
                                            , response.getData().getShare_url(), response.getData().getShare_image(), response.getData().getCoupon_desc());
                                } else {
                                    showShare(response.getData().getShare_title(), response.getData().getShare_content()
                                            , response.getData().getShare_url(), response.getData().getShare_image());
                                }
                            }
                        }
                    });
                } else {
                    // A response missing any of the four share fields hides the right icon, as a
                    // failed request does.
                    titlebar.hideRightIconfont();
                }

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                titlebar.hideRightIconfont();
            }

            @Override
            public void onError() {
                super.onError();
                titlebar.hideRightIconfont();
            }
        });

    }


    public void setTitle(String title) {
        titlebar.setTitle(title);
    }

    /**
     * Shows the icon-font share button without the share-activity styling. Its link is the raw
     * url, without sceneId or scode.
     */
    private void showShareNormal(final MKShareResponse response) {
        titlebar.showRightIconfont(getResources().getString(R.string.iconFontShare))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareNormal(response);
                    }
                });
    }

    private void shareNormal(MKShareResponse response) {
        // Only the response is null-checked; its data is read directly.
        if (response != null) {
            showShare(response.getData().getTitle(), response.getData().getFriends_desc()
                    , url, response.getData().getLogo());
        }
    }

    private void loadFragment() {
        // The extras bundle is present when the activity is opened through start, which always
        // puts three extras.
        String targetUrl = getIntent().getExtras().getString("targetUrl", "");
        url = getIntent().getExtras().getString("url", "");
        String shopId = getIntent().getStringExtra("shopId");
        if (!TextUtils.isEmpty(url)) {
            // Both patterns match only digit values, so a topic page id or preview flag with other
            // characters is not picked up.
            String topic_page_id = UrlMatcher.UrlCutUtil.obtainParam(url, "topicpageId=[0-9]+");
            isPreview = UrlMatcher.UrlCutUtil.obtainParam(url, "isPreview=[0-9]+");
            if (!TextUtils.isEmpty(topic_page_id)) {
                setSharebtn(topic_page_id);
            }
        } else if (!TextUtils.isEmpty(shopId)) {
            showStoreShareBtn(shopId);
        }
        // The fragment is built from targetUrl on every path, independent of which share setup
        // ran.
        fragment = HomeFragmentNewItem.newInstance(targetUrl, null, -9);
    }

    public void changeFgt(Fragment fragment) {
        // The fragment's simple class name is used as its tag in the container.
        super.changeFragment(R.id.fl_page, fragment, fragment.getClass().getSimpleName());
    }


    @Override
    public void onBackPressed() {
        // Looks at up to 100 running tasks and matches any whose base activity class name contains
        // MainActivity's simple name.
        List<ActivityManager.RunningTaskInfo> list = ((ActivityManager) this.getSystemService(ACTIVITY_SERVICE)).getRunningTasks(100);
        boolean isMainTaskRunning = false;
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getClassName().contains(MainActivity.class.getSimpleName())) {
                isMainTaskRunning = true;
            }
        }
        if (!isMainTaskRunning) {
            // Started before super.onBackPressed finishes this screen, so leaving it lands on the
            // home tab instead of closing the app.
            MainActivity.start(this, HomeFragment.TAG);
        }
        super.onBackPressed();
    }
}
