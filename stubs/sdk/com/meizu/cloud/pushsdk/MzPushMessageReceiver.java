// Stand-in for the Meizu push SDK (the service can't be reached here; the served 3.3 AAR lacks
// MzPushMessage). The app's receiver gets broadcasts with action ACTION_MESSAGE and EXTRA_KIND:
//   KIND_REGISTER (EXTRA_PUSH_ID)  -> onRegisterStatus, then onRegister
//   KIND_SUB_ALIAS (EXTRA_ALIAS, empty after an unsubscribe) -> onSubAliasStatus
//   KIND_MESSAGE (EXTRA_CONTENT)   -> onMessage
//   KIND_ARRIVED / KIND_CLICKED / KIND_DELETED (EXTRA_CONTENT = self-defined JSON)
//                                  -> onUpdateNotificationBuilder + onNotificationArrived, onNotificationClicked, onNotificationDeleted
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String EXTRA_KIND = "mz_kind";
    public static final String EXTRA_PUSH_ID = "mz_push_id";
    public static final String EXTRA_ALIAS = "mz_alias";
    public static final String EXTRA_CONTENT = "mz_content";
    public static final String KIND_REGISTER = "register";
    public static final String KIND_SUB_ALIAS = "sub_alias";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_ARRIVED = "notification_arrived";
    public static final String KIND_CLICKED = "notification_clicked";
    public static final String KIND_DELETED = "notification_deleted";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        if (KIND_REGISTER.equals(kind)) {
            String pushId = intent.getStringExtra(EXTRA_PUSH_ID);
            onRegisterStatus(context, new RegisterStatus(pushId));
            onRegister(context, pushId);
        } else if (KIND_SUB_ALIAS.equals(kind)) {
            onSubAliasStatus(context, new SubAliasStatus(intent.getStringExtra(EXTRA_ALIAS)));
        } else if (KIND_MESSAGE.equals(kind)) {
            onMessage(context, content);
        } else if (KIND_ARRIVED.equals(kind)) {
            // The builder is created fresh and dropped after the call, and no notification is
            // posted; in the Meizu SDK the icons set here go into the notification it shows.
            onUpdateNotificationBuilder(new PushNotificationBuilder());
            onNotificationArrived(context, new MzPushMessage(content));
        } else if (KIND_CLICKED.equals(kind)) {
            onNotificationClicked(context, new MzPushMessage(content));
        } else if (KIND_DELETED.equals(kind)) {
            onNotificationDeleted(context, new MzPushMessage(content));
        }
    }

    @Deprecated
    public abstract void onRegister(Context context, String pushid);

    public abstract void onMessage(Context context, String message);

    @Deprecated
    public abstract void onUnRegister(Context context, boolean success);

    /**
     * This stub's onReceive never calls onPushStatus, onUnRegister, onUnRegisterStatus or
     * onSubTagsStatus; the Meizu SDK calls them with the results of its switch, unregister and tag
     * requests.
     */
    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    }

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
    }
}
