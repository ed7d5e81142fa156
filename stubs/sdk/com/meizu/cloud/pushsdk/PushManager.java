// Stand-in for the Meizu push SDK (the service can't be reached here): register gives a local
// push id, aliases are kept on the device, and each result reaches the app's
// MzPushMessageReceiver by broadcast.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    /**
     * appId and appKey are ignored here; the Meizu SDK sends them to its server to register the
     * app.
     */
    public static void register(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        String pushId = prefs.getString("push_id", null);
        if (pushId == null) {
            pushId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("push_id", pushId).apply();
        }
        send(context, new Intent(MzPushMessageReceiver.ACTION_MESSAGE)
                .putExtra(MzPushMessageReceiver.EXTRA_KIND, MzPushMessageReceiver.KIND_REGISTER)
                .putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, pushId));
    }

    /**
     * appId, appKey and pushId are unused in this stub; the Meizu SDK passes them to its server
     * with the alias.
     */
    public static void subScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        send(context, new Intent(MzPushMessageReceiver.ACTION_MESSAGE)
                .putExtra(MzPushMessageReceiver.EXTRA_KIND, MzPushMessageReceiver.KIND_SUB_ALIAS)
                .putExtra(MzPushMessageReceiver.EXTRA_ALIAS, alias));
    }

    public static void unSubScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        prefs(context).edit().remove("alias").apply();
        send(context, new Intent(MzPushMessageReceiver.ACTION_MESSAGE)
                .putExtra(MzPushMessageReceiver.EXTRA_KIND, MzPushMessageReceiver.KIND_SUB_ALIAS)
                .putExtra(MzPushMessageReceiver.EXTRA_ALIAS, ""));
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("meizu_push_stand_in", Context.MODE_PRIVATE);
    }
}
