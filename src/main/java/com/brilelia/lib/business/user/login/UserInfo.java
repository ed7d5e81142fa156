package com.brilelia.lib.business.user.login;

/**
 * 第三方登录的用户信息（OnLoginListener.onRegister 的参数）
 */
public class UserInfo {
}
