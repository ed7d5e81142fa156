/*
 * Handles push events the same way for every channel: it reports the registration id together with
 * login state, routes a tapped notification to a URI or the home screen, logs out on token-expiry
 * passthrough codes and refreshes unread counts. The logout and unread-count work is posted to the
 * main looper, so callers on any thread end up running it on the UI thread, after the call has
 * returned.
 */
package com.belmemex.eshop.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.event.LoginOutEvent;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.nav.Nav;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.jpush.MKJPushCenter;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.userInfo.MKUserInfo;
import com.brilelia.lib.foundation.event.EventBus;

/**
 * 各推送通道（极光、小米、魅族、华为）共用的处理
 */
public class PushUtils {

    /**
     * 上报推送注册 id：已登录 "2"，未登录 "1"
     */
    public static void deviceHeartbeat(String regId) {
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        // An empty regId returns early above, so the report is never sent without an id.
        MKJPushCenter.deviceHeartbeat(MKUserCenter.isLogin() ? "2" : "1", regId, null);
    }

    /**
     * 点击通知：有 uri 按 uri 打开，否则回首页（带消息类型，首页据此打开消息中心）
     */
    public static void handlerOpenAction(Context context, String uri, String messageType) {
        // Falls back to home both when uri is empty and when Nav cannot handle it, meaning toUri
        // returned false.
        if (!TextUtils.isEmpty(uri) && Nav.from(context).toUri(uri)) {
            return;
        }
        MainActivity.start(context, HomeFragment.TAG, messageType);
    }

    /**
     * 透传消息：token 失效时退出登录
     */
    public static void handlerTouChuanMessage(String code) {
        // Only the session-token and access-token codes trigger anything; every other code is
        // ignored.
        if (MKJPushCenter.PUSH_TYPE_SESSION_TOKEN.equals(code) || MKJPushCenter.PUSH_TYPE_ACCESS_TOKEN.equals(code)) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // The token is cleared and an empty user saved before LoginOutEvent is posted,
                    // so subscribers already see the logged-out state.
                    MKUserCenter.clearToken();
                    BrileliaLib.getInstance().saveUserInfo(new MKUserInfo());
                    EventBus.getDefault().post(new LoginOutEvent(null));
                }
            });
        }
    }

    /**
     * 收到新消息：刷新未读数
     */
    public static void sendMessage(String messageType, boolean hasNew) {
        // With hasNew false nothing is queried; messageType plays no part in the refresh.
        if (!hasNew) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                QueryMessageUtil.hasUnreadMessage(BrileliaLib.CONTEXT);
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // A new Handler is made for each call.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
