// Stand-in for ShareSDK (the platforms can't be reached here), written from this project's callers.
package cn.sharesdk.framework;

/** 授权后的用户资料；未授权时各项为 null */
public class PlatformDb {
    String userId;
    String token;
    String userName;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }
}
