/*
 * Runs once per process in onCreate: library init comes first, then MobSDK, Countly and push
 * setup, in that order. Countly, and every push SDK that needs keys, is skipped when its string
 * resources are empty, so a build without those keys still starts. For system 2, push registration
 * is left to registerMIPush, which is public so other code can call it later on this Application
 * instance.
 */
package com.belmemex.eshop.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.jpush.PushService;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.utils.SystemJudgeUtil;
import com.meizu.cloud.pushsdk.PushManager;
import com.mob.MobSDK;
import com.xiaomi.mipush.sdk.MiPushClient;

import ly.count.android.sdk.Countly;

/**
 * 应用入口：初始化库（存储、接口地址）、分享、统计和推送
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // MKStorage 依赖 CONTEXT；调试包里 DebugUrlDialog 存的地址在这里生效（MKUrl.processUrl）
        BrileliaLib.init(this);
        MobSDK.init(this);
        initCountly();
        initPush();
    }

    /**
     * 统计：配置了服务器才初始化
     */
    private void initCountly() {
        String server = getString(R.string.countly_server_url);
        String appKey = getString(R.string.countly_app_key);
        // Both values must be non-empty: an empty app key skips setup just as an empty server URL
        // does.
        if (!TextUtils.isEmpty(server) && !TextUtils.isEmpty(appKey)) {
            Countly.sharedInstance().init(this, server, appKey);
        }
    }

    /**
     * 按手机系统选推送通道：1 华为（StartActivity 连接 HMS），2 小米（MainActivity 拿到权限后 registerMIPush），
     * 3 魅族（没配 key 不注册），其它极光
     */
    private void initPush() {
        switch (SystemJudgeUtil.getSystem()) {
            case 1:
            case 2:
                // The empty fall-through means no push SDK is touched at startup for these two
                // system values.
                break;
            case 3:
                String mzAppId = getString(R.string.mz_app_id);
                String mzAppKey = getString(R.string.mz_app_key);
                // Both the Meizu app id and key must be set, or no registration is attempted.
                if (!TextUtils.isEmpty(mzAppId) && !TextUtils.isEmpty(mzAppKey)) {
                    PushManager.register(this, mzAppId, mzAppKey);
                }
                break;
            // Any other value, including systems the switch does not list, uses PushService.
            default:
                PushService.init(this);
                break;
        }
    }

    /**
     * 小米推送注册
     */
    public void registerMIPush(Context context) {
        // The keys come from this Application's resources, while registration uses the context
        // passed in.
        String appId = getString(R.string.mi_app_id);
        String appKey = getString(R.string.mi_app_key);
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            MiPushClient.registerPush(context, appId, appKey);
        }
    }
}
