// Stand-in for the Xiaomi MiPush SDK (the service can't be reached here). The app's receiver
// gets messages as broadcasts:
//   ACTION_RECEIVE_MESSAGE + EXTRA_MESSAGE (MiPushMessage) + EXTRA_KIND KIND_PASS_THROUGH or KIND_CLICKED
//   ACTION_MESSAGE_ARRIVED + EXTRA_MESSAGE (MiPushMessage)
//   ACTION_RECEIVE_MESSAGE + EXTRA_COMMAND (MiPushCommandMessage), sent by MiPushClient
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String EXTRA_MESSAGE = "mipush_message";
    public static final String EXTRA_COMMAND = "mipush_command";
    public static final String EXTRA_KIND = "mipush_kind";
    public static final String KIND_PASS_THROUGH = "pass_through";
    public static final String KIND_CLICKED = "clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (command != null) {
            if ("register".equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        } else if (message != null) {
            if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
                onNotificationMessageArrived(context, message);
            } else if (KIND_CLICKED.equals(intent.getStringExtra(EXTRA_KIND))) {
                onNotificationMessageClicked(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
