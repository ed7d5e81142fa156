/*
 * Holds library-wide state: static fields that app screens set and read to coordinate flows, plus
 * a lazily created singleton that caches the current user and a few strings. init must run before
 * anything uses CONTEXT, MKStorage or MKUrl addresses. The user is loaded from MKStorage on first
 * access and written back on every save.
 */
package com.brilelia.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.user.userInfo.MKUserInfo;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.JSONUtil;

import java.lang.reflect.Method;

/**
 * 库入口：应用 Context、当前登录用户和各处读写的全局标记。
 */
public final class BrileliaLib {
    /**
     * Storage key for the JSON form of the user; getGlobalUser reads it and saveUserInfo writes
     * it.
     */
    private static final String KEY_USER_INFO = "user_info";

    /** 应用 Context，init 时设置 */
    public static Context CONTEXT;
    /** 网络是否可用，由 app 的 NetStateReceiver 更新 */
    public static boolean networkAviliable = true;
    public static boolean needLoginFromMineFragment = false;
    public static boolean needShowLoginCoupon = false;
    public static boolean ignoreLoginCoupon = false;
    public static boolean needRefreshDetailActivity = false;
    public static String isMobile;

    private static BrileliaLib mInstance;

    private MKUserInfo globalUser;
    private String searchwords;
    private String linkurl;

    /**
     * synchronized so concurrent first calls create only one instance.
     */
    public static synchronized BrileliaLib getInstance() {
        if (mInstance == null) {
            mInstance = new BrileliaLib();
        }
        return mInstance;
    }

    /**
     * 初始化：先设 CONTEXT（MKStorage 依赖它，MKUrl 的静态初始化会读 MKStorage），再初始化图片加载，
     * 最后调用 MKUrl.processUrl 填充所有 @HttpUrl 地址。
     */
    public static void init(Context context) {
        // Stores the application context, so this static field never keeps an Activity alive.
        CONTEXT = context.getApplicationContext();
        MKImage.getInstance().init(CONTEXT);
        try {
            // processUrl is reached by reflection and made accessible; the null target passed to
            // invoke means it must be static.
            Method processUrl = MKUrl.class.getDeclaredMethod("processUrl");
            processUrl.setAccessible(true);
            processUrl.invoke(null);
        } catch (Exception e) {
            // A reflective failure, or an exception thrown inside processUrl, is rethrown so init
            // fails instead of returning.
            throw new IllegalStateException("MKUrl.processUrl failed", e);
        }
    }

    /** 调试包（debuggable）时为 true，MKUrl 此时才使用 DebugUrlDialog 存下的地址 */
    public boolean getIsDebug() {
        // False before init, since CONTEXT is still null then.
        return CONTEXT != null && (CONTEXT.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** 当前用户，未登录时为空的 MKUserInfo，从不返回 null */
    public MKUserInfo getGlobalUser() {
        if (globalUser == null) {
            String json = MKStorage.getStringValue(KEY_USER_INFO, null);
            // A missing key or unparseable JSON both end in an empty MKUserInfo; the result is
            // cached, so storage is read once until saveUserInfo replaces it.
            globalUser = json == null ? null : JSONUtil.parseModel(json, MKUserInfo.class);
            if (globalUser == null) {
                globalUser = new MKUserInfo();
            }
        }
        return globalUser;
    }

    /** 保存用户（内存并持久化），退出登录时传入 new MKUserInfo() */
    public void saveUserInfo(MKUserInfo userInfo) {
        // Memory is updated before storage, so getGlobalUser returns the new user from here on.
        globalUser = userInfo;
        MKStorage.setStringValue(KEY_USER_INFO, JSONUtil.objectToJson(userInfo));
    }

    public String getSearchwords() {
        return searchwords;
    }

    public void setSearchwords(String searchwords) {
        this.searchwords = searchwords;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
