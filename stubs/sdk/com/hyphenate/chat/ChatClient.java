// Stand-in for the Hyphenate (Easemob) customer-service SDK (its service can't be reached here):
// accounts and the login live in this process; createAccount answers 203 for an existing name,
// login needs the password the account was created with.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    /**
     * Accounts and the current login live only in memory, so after a process restart
     * isLoggedInBefore is false and accounts must be created again, unlike the SDK, which keeps
     * the login across restarts.
     */
    private final Map<String, String> accounts = new HashMap<>();
    private String currentUser;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void createAccount(String username, String password, Callback callback) {
        int code = 0;
        String error = null;
        synchronized (this) {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                code = 205;
                error = "invalid username or password";
            } else if (accounts.containsKey(username)) {
                code = 203;
                error = "user already exist";
            } else {
                accounts.put(username, password);
            }
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError(code, error);
        }
    }

    public void login(String username, String password, Callback callback) {
        boolean ok;
        synchronized (this) {
            ok = password != null && password.equals(accounts.get(username));
            if (ok) {
                currentUser = username;
            }
        }
        if (ok) {
            callback.onSuccess();
        } else {
            callback.onError(202, "invalid username or password");
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    /** 华为推送 token 上报给客服服务器；这里没有推送服务器，不做任何事 */
    public void sendHMSPushTokenToServer(String appId, String token) {
    }
}
