/*
 * Records analytics events with Countly, one count per call with string segmentation. It also
 * holds the current share scene id in a static field so order and cart requests can include it.
 * Every recorder goes through record, which drops the event when Countly is not initialized.
 * updateUsername and changeUserId tie the Countly identity to the logged-in user and also do
 * nothing before initialization.
 */
package com.belmemex.eshop.utils;

import android.content.Context;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.user.MKUserCenter;

import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;

/**
 * Countly 统计。Countly 未初始化（未配置服务器）时不记录
 */
public class CountlyUtil {
    /**
     * 当前分享场景 id，下单、加购时带给服务端
     */
    private static String sceneId;

    public static String getSceneId() {
        // Null until setSceneId is called; one value is shared process-wide.
        return sceneId;
    }

    public static void setSceneId(String id) {
        sceneId = id;
    }

    private static void record(String key, Map<String, String> segmentation) {
        Countly countly = Countly.sharedInstance();
        if (countly.isInitialized()) {
            // Each call counts as a single occurrence of the event.
            countly.recordEvent(key, segmentation, 1);
        }
    }

    /**
     * 页面浏览
     *
     * @param pageType 页面类型（2 品牌、3 专题、4 登录、5 注册、38 详情……）
     * @param pageId   页面 id
     */
    public static void recordTrackView(int pageType, String pageId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageType", String.valueOf(pageType));
        // String.valueOf turns a null id into the text "null" instead of failing, so segmentation
        // maps never hold null values.
        map.put("pageId", String.valueOf(pageId));
        record("trackView", map);
    }

    public static void recordTmsTrackView(String pageId, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("pageId", String.valueOf(pageId));
        map.put("url", String.valueOf(url));
        record("tmsTrackView", map);
    }

    public static void recordHomeBar(String title, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("title", String.valueOf(title));
        map.put("url", String.valueOf(url));
        record("homeBar", map);
    }

    public static void recordViewProduct(String itemUid, String goodsId, String pageType, String pageId) {
        Map<String, String> map = new HashMap<>();
        map.put("itemUid", String.valueOf(itemUid));
        map.put("goodsId", String.valueOf(goodsId));
        map.put("pageType", String.valueOf(pageType));
        map.put("pageId", String.valueOf(pageId));
        record("viewProduct", map);
    }

    public static void recordAddCart(String skuUid, int num) {
        Map<String, String> map = new HashMap<>();
        map.put("skuUid", String.valueOf(skuUid));
        map.put("num", String.valueOf(num));
        record("addCart", map);
    }

    /**
     * 登录后记下用户
     */
    public static void updateUsername(Long userId, String mobile) {
        if (!Countly.sharedInstance().isInitialized()) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        // A null userId becomes the text "null"; the phone entry is added only when a mobile
        // number is given.
        data.put("username", String.valueOf(userId));
        if (mobile != null) {
            data.put("phone", mobile);
        }
        Countly.userData.setUserData(data);
        Countly.userData.save();
    }

    /**
     * 已登录时设备 id 换成用户 id
     */
    public static void changeUserId(Context context) {
        if (Countly.sharedInstance().isInitialized() && MKUserCenter.isLogin()) {
            long id = BrileliaLib.getInstance().getGlobalUser().getId();
            // The id must be positive, so a user with no valid id keeps the current device id.
            if (id > 0) {
                Countly.sharedInstance().changeDeviceId(String.valueOf(id));
            }
        }
    }
}
