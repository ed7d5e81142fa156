// Stand-in for the Xiaomi MiPush SDK (the service can't be reached here): registration gives a
// local registration id; aliases and the user account are kept on the device; every command
// answers success (code 0) to the app's PushMessageReceiver by broadcast.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {

    private static final String PREFS = "mipush_stand_in";

    /** 注册：第一次生成注册 id 并保存，结果以 register 命令交给应用 */
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", regId).apply();
        }
        sendCommand(context, "register", regId);
    }

    public static void setAlias(Context context, String alias, String category) {
        editSet(context, "alias", alias, true);
        sendCommand(context, "set-alias", alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        editSet(context, "alias", alias, false);
        sendCommand(context, "unset-alias", alias);
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        editSet(context, "account", userAccount, true);
        sendCommand(context, "set-account", userAccount);
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
        editSet(context, "account", userAccount, false);
        sendCommand(context, "unset-account", userAccount);
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("alias", new HashSet<String>()));
    }

    private static void editSet(Context context, String key, String value, boolean add) {
        if (value == null) {
            return;
        }
        Set<String> set = new HashSet<>(prefs(context).getStringSet(key, new HashSet<String>()));
        if (add) {
            set.add(value);
        } else {
            set.remove(value);
        }
        prefs(context).edit().putStringSet(key, set).apply();
    }

    private static void sendCommand(Context context, String command, String argument) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND,
                new MiPushCommandMessage(command, 0L, Arrays.asList(argument)));
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
