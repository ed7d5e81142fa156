// Stand-in for the Huawei HMS push SDK (HMS can't be reached here). The app's receiver gets:
//   ACTION_REGISTRATION + EXTRA_TOKEN                      -> onToken
//   ACTION_RECEIVE + EXTRA_MSG (byte[])                    -> onPushMsg
//   ACTION_CLICK + "pushMsg" / "pushNotifyId" extras       -> onEvent(NOTIFICATION_OPENED)
//   ACTION_PUSH_STATE + EXTRA_PUSH_STATE (boolean)         -> onPushState
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";
    public static final String ACTION_PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_MSG = "msg_data";
    public static final String EXTRA_PUSH_STATE = "push_state";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            onToken(context, extras.getString(EXTRA_TOKEN), extras);
        } else if (ACTION_RECEIVE.equals(action)) {
            onPushMsg(context, extras.getByteArray(EXTRA_MSG), extras);
        } else if (ACTION_CLICK.equals(action)) {
            // Every click is reported as NOTIFICATION_OPENED, so NOTIFICATION_CLICK_BTN, which the
            // SDK sends for notification buttons, never reaches the app here.
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        } else if (ACTION_PUSH_STATE.equals(action)) {
            onPushState(context, extras.getBoolean(EXTRA_PUSH_STATE));
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
