/*
 * Receives callbacks from the Meizu push SDK and passes them into the app. Registration results
 * report the push id through PushUtils.deviceHeartbeat and save it under "meizu_pushId"; alias
 * results save the alias under "meizu_alias". For notifications, the self-defined content string
 * is parsed as a JSON object and its keys are matched without regard to case. On arrival a
 * messageType is forwarded to PushUtils.sendMessage, and on click the URI and messageType go to
 * PushUtils.handlerOpenAction. The remaining callbacks only log.
 */
package com.belmemex.eshop.mzpush;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.utils.L;
import com.belmemex.eshop.utils.PushUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MEIZUPushReceiver extends MzPushMessageReceiver {

    /**
     * Prefix passed to every log call in this receiver.
     */
    private static final String TAG = "MEIZUPush>";


    /**
     * Older registration callback; it runs the same report-and-save step as onRegisterStatus, so
     * either path leaves the latest non-empty id saved.
     */
    @Override
    @Deprecated
    public void onRegister(Context context, String pushid) {
        L.d(TAG, "onRegister------------pushid=" + pushid);
        // An empty or null id is ignored, leaving any previously saved id untouched.
        if (!TextUtils.isEmpty(pushid)) {
            PushUtils.deviceHeartbeat(pushid);
            MKStorage.setStringValue("meizu_pushId", pushid);
        }
    }

    /**
     * Pass-through messages are only logged; nothing is parsed or stored.
     */
    @Override
    public void onMessage(Context context, String s) {
        L.d(TAG, "onMessage------------s=" + s);
    }

    @Override
    @Deprecated
    public void onUnRegister(Context context, boolean b) {
        L.d(TAG, "onUnRegister------------b=" + b);
    }

    /**
     * Uses the launcher icon as both the large icon and the status bar icon of notifications the
     * SDK builds.
     */
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        pushNotificationBuilder.setmLargIcon(R.drawable.ic_launcher);
        pushNotificationBuilder.setmStatusbarIcon(R.drawable.ic_launcher);
    }

    /**
     * Push switch status is not acted on.
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        L.d(TAG, "onUnRegister------------registerStatus=" + registerStatus);
        // Same rule as onRegister: only a non-empty push id is reported and saved under
        // "meizu_pushId".
        if (!TextUtils.isEmpty(registerStatus.getPushId())) {
            PushUtils.deviceHeartbeat(registerStatus.getPushId());
            MKStorage.setStringValue("meizu_pushId", registerStatus.getPushId());
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        L.d(TAG, "onUnRegisterStatus------------unRegisterStatus=" + unRegisterStatus);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        L.d(TAG, "onSubTagsStatus------------subTagsStatus=" + subTagsStatus);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        L.d(TAG, "onSubAliasStatus------------subAliasStatus=" + subAliasStatus);
        // A null status or an empty alias leaves the stored "meizu_alias" value as it was.
        if (subAliasStatus != null && !TextUtils.isEmpty(subAliasStatus.getAlias())) {
            MKStorage.setStringValue("meizu_alias", subAliasStatus.getAlias());
        }
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationArrived(context, mzPushMessage);
        L.d(TAG, "onNotificationArrived------------mzPushMessage=" + mzPushMessage);
        if(mzPushMessage != null) {
            String uriJsonStr = mzPushMessage.getSelfDefineContentString();
            String messageType = null;
            // Null or whitespace-only content skips parsing, so messageType stays null and nothing
            // is sent.
            if(null != uriJsonStr && !"".equals(uriJsonStr.trim())) {
                try {
                    JSONObject uriJson = new JSONObject(uriJsonStr);
                    Iterator it = uriJson.keys();
                    while(it.hasNext()) {
                        String key = (String)it.next();
                        // Keys are compared without case, so "messageType" and "MESSAGETYPE" both
                        // match; the loop stops at the first match, so a later variant is never
                        // read.
                        if(key.equalsIgnoreCase("messageType")) {
                            messageType = uriJson.optString(key);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; messageType remains null, so the notification
                    // passes without a sendMessage call.
                    L.e(TAG, e.toString());
                }
            }

            if(null != messageType) {
                PushUtils.sendMessage(messageType, true);
            }
        }
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationDeleted(context, mzPushMessage);
        L.d(TAG, "onNotificationDeleted------------mzPushMessage=" + mzPushMessage);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationClicked(context, mzPushMessage);
        L.d(TAG, "onNotificationClicked------------mzPushMessage=" + mzPushMessage);
        if(mzPushMessage != null) {
            String messageType = null;
            String uri = null;
            String uriJsonStr = mzPushMessage.getSelfDefineContentString();
            // Unlike the arrival path, all keys are scanned without breaking, so if the JSON holds
            // two case variants of a key, the one iterated last wins.
            if(null != uriJsonStr && !"".equals(uriJsonStr.trim())) {
                try {
                    JSONObject uriJson = new JSONObject(uriJsonStr);
                    Iterator it = uriJson.keys();
                    while(it.hasNext()) {
                        String key = (String)it.next();
                        if(key.equalsIgnoreCase("URI")) {
                            uri = uriJson.optString(key);
                        }else if(key.equalsIgnoreCase("messageType")) {
                            messageType = uriJson.optString(key);
                        }
                    }
                } catch (JSONException e) {
                    L.e(TAG, e.toString());
                }
            }

            // Called even when parsing failed or found nothing, so handlerOpenAction can receive
            // null for either uri or messageType.
            PushUtils.handlerOpenAction(context, uri, messageType);
        }
    }
}
