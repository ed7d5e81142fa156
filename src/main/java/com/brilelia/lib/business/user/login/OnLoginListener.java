/*
 * Callbacks that LoginApi delivers on the main thread; onLogin's result decides whether onSuccess
 * follows, and onError and onCancel report a failed or cancelled attempt.
 */
package com.brilelia.lib.business.user.login;

import java.util.HashMap;

public interface OnLoginListener {

	/** 获取到第三方用户信息时触发，返回true则继续回调onSuccess */
	boolean onLogin(String plat, HashMap<String, Object> res);

	/** 登录成功后触发 */
	void onSuccess(String plat, HashMap<String, Object> res);

	/** 登录错误触发 */
	void onError(String error);

	/** 登录取消触发 */
	void onCancel();

	boolean onRegister(UserInfo info);

}
