// Stand-in for the JPush Android SDK (the service can't be reached here): init, when the app's
// manifest gives a JPUSH_APPKEY meta-data as the SDK requires, registers the device with a local registration id and hands it to the app's receiver through the
// "cn.jpush.android.intent.REGISTRATION" broadcast; alias/tags are kept and answered with code 0.
// Messages given to the app arrive as the usual JPush broadcasts (see JPushReceiver).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";

    /**
     * The flag is ignored here, so no extra logging appears; in the JPush SDK this call switches
     * its debug log output on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** 注册：manifest 中无 JPUSH_APPKEY 时不注册；第一次生成注册 id 并保存，然后以 REGISTRATION 广播交给应用 */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        try {
            android.os.Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            if (meta == null || meta.get("JPUSH_APPKEY") == null) {
                return;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return;
        }
        String regId = getRegistrationID(app);
        if (regId.length() == 0) {
            regId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs(app).edit().putString("registration_id", regId).apply();
            Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
            intent.setPackage(app.getPackageName());
            intent.putExtra("cn.jpush.android.REGISTRATION_ID", regId);
            app.sendBroadcast(intent);
        }
    }

    /** 未注册时为 "" */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void setAliasAndTags(Context context, final String alias, Set<String> tags,
                                       final TagAliasCallback callback) {
        final Set<String> kept = tags == null ? new HashSet<String>() : new HashSet<>(tags);
        if (context != null) {
            prefs(context).edit().putString("alias", alias).putStringSet("tags", kept).apply();
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, kept);
                }
            });
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
