/*
 * Shares a web page through ShareSDK to one of four platforms and reports the outcome on the
 * activity's UI thread. gotoShare fills the share params, picks the platform name from Type,
 * attaches a listener and starts the share. Each SDK callback only forwards a code (0, 1 or 2) to
 * post, which turns it back into onComplete, onError or onCancel. Nothing is reported when either
 * the activity or the ShareResult is null.
 */
package com.belmemex.eshop.service;

import android.app.Activity;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * ShareSDK 分享入口，结果在主线程回调 ShareResult
 */
public class ShareService {

    public enum Type {
        WEIXIN, WXMOMENT, SINA, QQZONE
    }

    public interface ShareResult {
        void onComplete();

        void onError();

        void onCancel();
    }

    /**
     * 分享网页
     *
     * @param text     内容
     * @param url      链接
     * @param title    标题
     * @param imageUrl 图片
     */
    public static void gotoShare(final Activity activity, Type type, String text, String url, String title,
                                 String imageUrl, final ShareResult shareResult) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setText(text);
        params.setTitle(title);
        params.setUrl(url);
        // The title link is set to the same URL, so a platform that reads either field gets the
        // page.
        params.setTitleUrl(url);
        params.setImageUrl(imageUrl);
        String name;
        switch (type) {
            case WXMOMENT:
                name = WechatMoments.NAME;
                break;
            case SINA:
                name = SinaWeibo.NAME;
                // 微博没有链接卡片，链接拼在正文后
                params.setText(text + " " + url);
                break;
            case QQZONE:
                name = QZone.NAME;
                break;
            case WEIXIN:
            // Any type without its own case falls through to Wechat; a null type throws at the
            // switch before any platform is chosen.
            default:
                name = Wechat.NAME;
                break;
        }
        Platform platform = ShareSDK.getPlatform(name);
        // The listener captures the activity and the ShareResult, so both are held until the SDK
        // calls back.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                post(activity, shareResult, 0);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                post(activity, shareResult, 1);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                post(activity, shareResult, 2);
            }
        });
        platform.share(params);
    }

    /**
     * Codes map as 0 to complete, 1 to error, and any other value to cancel. The null check runs
     * before scheduling, so a result with nowhere to go is dropped silently.
     */
    private static void post(Activity activity, final ShareResult shareResult, final int result) {
        if (shareResult == null || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result == 0) {
                    shareResult.onComplete();
                } else if (result == 1) {
                    shareResult.onError();
                } else {
                    shareResult.onCancel();
                }
            }
        });
    }
}
