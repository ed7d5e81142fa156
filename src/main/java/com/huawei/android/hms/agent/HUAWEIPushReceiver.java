/*
 * Handles Huawei push callbacks. A new token is saved under "huawei_token", sent with a device
 * heartbeat and registered with the chat client. Pass-through messages are decoded as UTF-8 JSON,
 * and a "code" value is pulled from their "content" field for PushUtils. When a notification is
 * opened, it is dismissed and the first item's URI goes to PushUtils.
 */
package com.huawei.android.hms.agent;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.ChatClient;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.utils.JSONUtil;
import com.belmemex.eshop.utils.L;
import com.belmemex.eshop.utils.PushUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HUAWEIPushReceiver extends PushReceiver {
    private static final String TAG = "HUAWEIPush>";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        L.d(TAG, "onToken------------token=" + token);
        // Null or empty tokens are ignored, so nothing is stored, sent or registered for them.
        if (!TextUtils.isEmpty(token)) {
            //保存华为TokenId
            MKStorage.setStringValue("huawei_token", token);
            PushUtils.deviceHeartbeat(token);
            //华为通道上传给环信
            ChatClient.getInstance().sendHMSPushTokenToServer("YOUR_HMS_APP_ID", token);
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        L.d(TAG, "onPushMsg------------msg=" + msg);
        try {
            // The payload must be UTF-8 JSON with a "content" string; JSONUtil.string2JSON splits
            // that on "," and optString gives "" if "code" is absent, so an empty code can still
            // be passed on.
            String str = new String(msg, "UTF-8");
            if (!TextUtils.isEmpty(str)) {
                String content = new JSONObject(str).optString("content");
                if (!TextUtils.isEmpty(content)) {
                    String code = JSONUtil.string2JSON(content, ",").optString("code");
                    PushUtils.handlerTouChuanMessage(code);
                }
            }
        } catch (Exception e) {
            // Bad encoding, bad JSON or any other failure is only logged, so the callback always
            // reaches its return.
            e.printStackTrace();
            L.e(TAG, "onPushMsg------------Exception=" + e.getMessage());
        }
        // The result is false on every path, handled or not.
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        String content = extras.getString("pushMsg");
        L.d(TAG, "onEvent------------extras=" + content);

        // Only opened and button-click events are acted on, but every event still reaches
        // super.onEvent at the end.
        if (Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN
                .equals(event)) {
            // A missing id defaults to 0, which skips the cancel.
            int notifyId = extras.getInt("pushNotifyId", 0);
            L.d(TAG, "收到通知栏消息点击事件,notifyId:" + notifyId);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            String msg = extras.getString("pushMsg");
            if (!TextUtils.isEmpty(msg)) {
                JSONArray jsonArray = null;
                try {
                    // pushMsg is read as a JSON array and only element 0 is used; an empty array
                    // does nothing, and a parse error is only printed.
                    jsonArray = new JSONArray(msg);
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        handleOpenAction(context, jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        super.onEvent(context, event, extras);
    }

    /**
     * 处理通知栏消息的打开动作
     *
     * @param context 上下文
     * @param content 通知栏消息内容
     */
    private void handleOpenAction(Context context, String content) {
        L.d(TAG, "handleOpenAction");
        String url = null;
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject contentObj = new JSONObject(content);
                // Keys match without regard to case, so "uri" also sets url; if several keys
                // match, the last one iterated wins.
                Iterator<String> keys = contentObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (key.equalsIgnoreCase("URI")) {
                        url = contentObj.optString(key);
                    } else if (key.equalsIgnoreCase("messageType")) {
                        contentObj.optString(key);
                    }
                }
            } catch (JSONException e) {
                L.e(TAG, e.toString());
            }
        }
        // This runs even for empty or unparsable content, and url is then null.
        PushUtils.handlerOpenAction(context, url, null);

    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        // The push state change is only logged.
        L.d(TAG, "onPushState------------pushState=" + pushState);
    }
}
