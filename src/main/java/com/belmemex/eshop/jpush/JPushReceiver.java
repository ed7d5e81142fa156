/*
 * Receives JPush broadcasts and routes each one to PushUtils according to its action string. A
 * registration ID goes to the device heartbeat, and a custom message's "code" entry goes to the
 * pass-through handler. For notification arrival and opening, the JSON extras string is read for a
 * message type and a URI. onReceive does the dispatch, while handleReceiveAction and
 * handleOpenAction each parse the extras on their own, so malformed extras only log an error and
 * the handler still runs with null values.
 */
package com.belmemex.eshop.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belmemex.eshop.utils.JSONUtil;
import com.belmemex.eshop.utils.L;
import com.belmemex.eshop.utils.PushUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush>";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Each action is compared by calling equals on the literal, so a null or unknown action
		// falls through to the final log branch instead of throwing.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			L.d(TAG, "Registration Id : " + regId);
			PushUtils.deviceHeartbeat(regId);
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			try {
				L.d(TAG, "message_received : " + bundle.getString("cn.jpush.android.MESSAGE"));
				// The message text is turned into JSON by JSONUtil with a comma separator, and
				// only its "code" entry is forwarded. A JSONException at this step is caught
				// below, so that message never reaches PushUtils.
				String code = JSONUtil.string2JSON(bundle.getString("cn.jpush.android.MESSAGE"), ",").get("code").toString();
				PushUtils.handlerTouChuanMessage(code);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			L.d(TAG, "notification_received : " + notifactionId);
			handleReceiveAction(bundle);
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			L.d(TAG, "notification_opened...");
			handleOpenAction(context, bundle);
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			L.d(TAG, "richpush_callback : " + bundle.getString("cn.jpush.android.EXTRA"));
			Log.e("12345", "cn.jpush.android.EXTRA".toString());
		} else {
			L.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	private void handleOpenAction(Context context,Bundle bundle) {
		L.d(TAG, "handleOpenAction");
		String uriJsonStr = bundle.getString("cn.jpush.android.EXTRA");
		L.d(TAG, "cn.jpush.android.EXTRA : " + uriJsonStr);
		String uri = null, messageType = null;
		// Missing or blank extras skip parsing and leave both values null, but handlerOpenAction
		// is still called so the open is handled either way.
		if (uriJsonStr != null && !"".equals(uriJsonStr.trim())) {
			try {
				JSONObject jsonObject = new JSONObject(uriJsonStr);
				Iterator<String> keys = jsonObject.keys();
				while (keys.hasNext()) {
					String keyStr = keys.next();
					// Keys are matched ignoring case, so "uri" or "MessageType" are accepted too.
					// If two spellings of the same key appear, the one met later in iteration
					// wins.
					if (keyStr.equalsIgnoreCase("URI")) {
						uri = jsonObject.optString(keyStr);
					}else if(keyStr.equalsIgnoreCase("messageType")){
						messageType = jsonObject.optString(keyStr);
					}
				}
			} catch (JSONException e) {
				L.e(TAG, e.toString());
			}
		}
		PushUtils.handlerOpenAction(context, uri, messageType);
	}


	// 打印所有的 intent extra 数据
	private String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification ID is stored as an int and the connection change as a boolean, so
			// each is read with its matching getter, since getString would not return their
			// values.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	private void handleReceiveAction(Bundle bundle) {
		String uriJsonStr = bundle.getString("cn.jpush.android.EXTRA");
		L.d(TAG, "cn.jpush.android.EXTRA : " + uriJsonStr);
		String messageType = null;
		if (uriJsonStr != null && !"".equals(uriJsonStr.trim())) {
			try {
				JSONObject jsonObject = new JSONObject(uriJsonStr);
				Iterator<String> keys = jsonObject.keys();
				while (keys.hasNext()) {
					String keyStr = keys.next();
					// The loop stops at the first key equal to messageType ignoring case, and
					// sendMessage runs only when such a key was found.
					if (keyStr.equalsIgnoreCase("messageType")) {
						messageType = jsonObject.optString(keyStr);
						break;
					}
				}
			} catch (JSONException e) {
				L.e(TAG, e.toString());
			}
		}
		L.d(TAG, "toHandleReceiveForExtraData messageType: " + messageType);
		if (messageType != null) {
			PushUtils.sendMessage(messageType, true);
		}
	}

}
