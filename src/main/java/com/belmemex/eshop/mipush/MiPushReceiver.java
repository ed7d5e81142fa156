/*
 * Handles Mi Push callbacks on top of the Hyphenate receiver and feeds the same PushUtils entry
 * points as the JPush receiver. Pass-through content yields a "code", a notification arrival
 * yields a message type, a click yields a URI and message type, and a registration with result
 * code 0 yields the device's registration ID. Here notification extras arrive as a string map, so
 * they are read directly without JSON parsing.
 */
package com.belmemex.eshop.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMMipushReceiver;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.belmemex.eshop.utils.JSONUtil;
import com.belmemex.eshop.utils.L;
import com.belmemex.eshop.utils.PushUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class MiPushReceiver extends EMMipushReceiver {
	private static final String TAG = "MiPush>";

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		L.d(TAG, "onReceivePassThroughMessage------------message=" + message.getContent());
		try {
			// The content is converted by JSONUtil with a comma separator, and only its "code"
			// entry is passed on. A JSONException is printed and the message is dropped.
			String code = JSONUtil.string2JSON(message.getContent(), ",").get("code").toString();
			PushUtils.handlerTouChuanMessage(code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		L.d(TAG, "onNotificationMessageClicked------------message=" + message.getContent());
		Map<String, String> extra = message.getExtra();
		handleOpenAction(context, extra);
	}

	private void handleOpenAction(Context context, Map<String, String> extra) {
		L.d(TAG, "handleOpenAction");
		String uri = null, messageType = null;
		// Keys must equal "URI" and "messageType" exactly, case included. A null or empty map
		// leaves both values null, and handlerOpenAction still runs.
		if (extra != null && extra.size() > 0) {
			Set<String> keySet = extra.keySet();
			for (String key : keySet) {
				if (TextUtils.equals("URI", key)) {
					uri = extra.get(key);
				} else if (TextUtils.equals("messageType", key)) {
					messageType = extra.get(key);
				}
			}
		}
		PushUtils.handlerOpenAction(context, uri, messageType);
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		L.d(TAG, "onNotificationMessageArrived------------message=" + message.getContent());
		Map<String, String> extra = message.getExtra();
		handleReceiveAction(extra);

	}

	private void handleReceiveAction(Map<String, String> extra) {
		L.d(TAG, "handleReceiveAction : " + extra);
		String messageType = null;
		if (extra != null && extra.size() > 0) {
			Set<String> keySet = extra.keySet();
			for (String key : keySet) {
				if (TextUtils.equals("messageType", key)) {
					messageType = extra.get(key);
					break;
				}
			}
		}
		L.d(TAG, "handleReceiveAction messageType: " + messageType);
		// An empty messageType is skipped as well as a null one, so sendMessage only ever receives
		// a non-empty type.
		if (!TextUtils.isEmpty(messageType)) {
			PushUtils.sendMessage(messageType, true);
		}
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		L.d(TAG, "onCommandResult------------message=" + message.getCommand());
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// The argument list may be null or have fewer than two entries, so each argument is read
		// only when the list is long enough and is null otherwise.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
			}
		} else if ("accept-time".equals(command)) {
			if (message.getResultCode() == 0L) {
			}
		}

	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		// The superclass handles the result first. The regId, taken from the first command
		// argument, is used only for a "register" command with result code 0, where it is sent as
		// a heartbeat and saved under "mi_regId" in MKStorage.
		super.onReceiveRegisterResult(context, message);
		L.d(TAG, "onReceiveRegisterResult------------message=" + message.getCommand() + "------------errorCode="
				+ message.getResultCode());
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String regId = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				L.d(TAG, "onReceiveRegisterResult------------regId=" + regId);
				PushUtils.deviceHeartbeat(regId);
				MKStorage.setStringValue("mi_regId", regId);
			}
		}
	}

}
