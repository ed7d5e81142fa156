/*
 * Runs a ShareSDK third-party login: the caller sets a platform name and a listener, then login()
 * clears any existing authorization, registers callbacks and requests the user's profile. SDK
 * callbacks for the user-info action are packed into Messages and posted to a main-looper Handler,
 * and handleMessage passes them on to the OnLoginListener. Callbacks for other actions are
 * dropped. setPlatform must be called before login, or login does nothing.
 */
package com.brilelia.lib.business.user.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;
import com.brilelia.lib.utils.L;

import java.util.HashMap;

public class LoginApi implements Handler.Callback {

	private static final int MSG_AUTH_CANCEL = 1;
	private static final int MSG_AUTH_ERROR = 2;
	private static final int MSG_AUTH_COMPLETE = 3;

	private String platform;
	private Handler handler;
	private OnLoginListener loginListener;
	private Context context;

	public LoginApi() {
		// Bound to the main looper, so listener callbacks run on the UI thread whichever thread
		// the SDK calls back on.
		handler = new Handler(Looper.getMainLooper(), this);
	}

	public void setPlatform(String platform){
		this.platform = platform;
	}

	public void setOnLoginListener(OnLoginListener listener) {
		this.loginListener = listener;
	}

	public void login(Context context) {
		this.context = context.getApplicationContext();

		if(platform != null){
			MobSDK.init(context);

			Platform plat = ShareSDK.getPlatform(platform);

			if (plat != null) {
				if (plat.isAuthValid()) {
					// Removing a still-valid account forces a fresh authorization instead of
					// reusing the cached one.
					plat.removeAccount(true);
				}

				plat.SSOSetting(false); //设置false表示使用SSO授权方式
				plat.setPlatformActionListener(new PlatformActionListener() {
					public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
						if (action == Platform.ACTION_USER_INFOR) {
							Message msg = new Message();
							msg.what = MSG_AUTH_COMPLETE;
							msg.arg2 = action;
							// Adds the platform user id to the profile map under "openid", so the
							// listener receives it with the other fields.
							res.put("openid",plat.getDb().getUserId());
							msg.obj = new Object[] { plat.getName(), res };
							handler.sendMessage(msg);
						}
					}

					public void onError(Platform plat, int action, Throwable t) {
						if (action == Platform.ACTION_USER_INFOR) {
							Message msg = new Message();
							msg.what = MSG_AUTH_ERROR;
							msg.arg2 = action;
							msg.obj = t;
							handler.sendMessage(msg);
						}
						t.printStackTrace();

					}

					public void onCancel(Platform plat, int action) {
						if (action == Platform.ACTION_USER_INFOR) {
							Message msg = new Message();
							msg.what = MSG_AUTH_CANCEL;
							msg.arg2 = action;
							msg.obj = plat;
							handler.sendMessage(msg);
						}
					}

				});

				// Passing null asks for the profile of the account being authorized; the result
				// arrives through the listener set above.
				plat.showUser(null);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_AUTH_COMPLETE: {
			// 成功
			Object[] objs = (Object[]) msg.obj;
			String plat = (String) objs[0];
			HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
			if (loginListener != null && loginListener.onLogin(plat, res)) {

				L.d("Login", "plat" + plat + " -- res" + res);
				loginListener.onSuccess(plat, res);
			}
		}
			break;
		case MSG_AUTH_CANCEL: {
			// 取消
			loginListener.onCancel();
		}
			break;
		case MSG_AUTH_ERROR: {
			// 错误
			Throwable t = (Throwable) msg.obj;
			// The listener gets only a text message prefixed with "caught error: ", not the
			// Throwable itself.
			String text = "caught error: " + t.getMessage();
			t.printStackTrace();
			loginListener.onError(text);
		}
			break;
		}
		// Returning false marks the message as not consumed, so the Handler's own handleMessage
		// also runs.
		return false;
	}
	
}
