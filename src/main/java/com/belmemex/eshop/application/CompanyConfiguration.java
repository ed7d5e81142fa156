/*
 * A singleton that reads config strings through BrileliaLib.CONTEXT, so BrileliaLib.init must have
 * run before any getter is called. In debug builds, a non-empty URL stored under KEY_URL_HTTPS
 * overrides the configured host. getHost, getSiteUrl and the URL builders all derive from
 * debugBaseUrl, so one stored value redirects every path built here. The first-load flag lives in
 * MKStorage.
 */
package com.belmemex.eshop.application;

import android.content.Context;
import android.text.TextUtils;

import com.belmemex.eshop.R;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.storage.MKStorage;

/**
 * 公司配置：域名、渠道、服务端版本、首页地址、首次启动标记，取自 res/values/config.xml
 */
public class CompanyConfiguration {
    private static final String KEY_FIRST_LOAD = "IS_FIRST_LOAD";
    private static CompanyConfiguration instance;

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CompanyConfiguration getInstance() {
        if (instance == null) {
            instance = new CompanyConfiguration();
        }
        return instance;
    }

    private Context context() {
        return BrileliaLib.CONTEXT;
    }

    /**
     * 调试包在 DebugUrlDialog 里设的接口地址（如 http://127.0.0.1:8080/app），没有时为 null
     */
    private String debugBaseUrl() {
        if (BrileliaLib.getInstance().getIsDebug()) {
            String url = MKStorage.getStringValue("KEY_URL_HTTPS", "");
            if (!TextUtils.isEmpty(url)) {
                // Every trailing slash is removed, so appended paths such as "/h5/..." never
                // produce a double slash; "x/app//" becomes "x/app".
                while (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }
                return url;
            }
        }
        return null;
    }

    /**
     * 域名（不带协议），调用方拼成 "https://" + host + path。调试包以 DebugUrlDialog 存的地址为准
     */
    public String getHost() {
        String debug = debugBaseUrl();
        if (debug != null) {
            return debug.replaceFirst("^[a-zA-Z]+://", "");
        }
        return context().getString(R.string.config_host);
    }

    /**
     * 带协议的站点地址（调试包为设置的接口地址）
     */
    public String getSiteUrl() {
        String debug = debugBaseUrl();
        // The debug value is returned with its own scheme, so an http debug server is not forced
        // to https.
        return debug != null ? debug : "https://" + getHost();
    }

    public String getApkChannel() {
        return context().getString(R.string.config_apk_channel);
    }

    public String getServerVersion() {
        return context().getString(R.string.config_server_version);
    }

    /**
     * 首页 TMS 数据
     */
    public String getHomeUrl() {
        return getSiteUrl() + "/h5/data/appjson_main.json";
    }

    /**
     * 商品图文详情页前缀，后接 item_uid + ".html"
     */
    public String getUrlPicDetail() {
        return getSiteUrl() + "/mobile/itemforapp/";
    }

    public boolean isFirstLoad() {
        // The flag defaults to true when nothing is stored, so a fresh install counts as a first
        // load until setFirstLoad(false) is called.
        return MKStorage.getBooleanValue(KEY_FIRST_LOAD, true);
    }

    public void setFirstLoad(boolean firstLoad) {
        MKStorage.setBooleanValue(KEY_FIRST_LOAD, firstLoad);
    }
}
