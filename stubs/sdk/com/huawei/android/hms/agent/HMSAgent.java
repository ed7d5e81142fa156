// Stand-in for the Huawei HMS agent (HMS can't be reached here): connect answers success, and
// getToken hands a local token to the app's PushReceiver through the REGISTRATION broadcast.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

public final class HMSAgent {

    private static Context appContext;

    public static void connect(Activity activity, final ConnectHandler handler) {
        appContext = activity.getApplicationContext();
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.onConnect(0);
                }
            });
        }
    }

    public static final class Push {

        /** 需先 connect；未连接时回调 -1 */
        public static void getToken(final GetTokenHandler handler) {
            final Context context = appContext;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (context == null) {
                        if (handler != null) {
                            handler.onResult(-1);
                        }
                        return;
                    }
                    // The token is a random hex string kept in this app's preferences, so it stays
                    // the same across runs until app data is cleared, whereas a real token is
                    // issued by the Huawei push service.
                    SharedPreferences prefs = context.getSharedPreferences("hms_stand_in", Context.MODE_PRIVATE);
                    String token = prefs.getString("token", null);
                    if (token == null) {
                        token = UUID.randomUUID().toString().replace("-", "");
                        prefs.edit().putString("token", token).apply();
                    }
                    Intent intent = new Intent(PushReceiver.ACTION_REGISTRATION);
                    intent.setPackage(context.getPackageName());
                    intent.putExtra(PushReceiver.EXTRA_TOKEN, token);
                    context.sendBroadcast(intent);
                    if (handler != null) {
                        handler.onResult(0);
                    }
                }
            });
        }
    }
}
