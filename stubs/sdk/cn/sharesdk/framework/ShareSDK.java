// Stand-in for ShareSDK (the platforms can't be reached here), written from this project's
// callers. By default no client is installed and sign-in is cancelled; only a test's own call to
// setClientValid / setAuthorizedUser changes that.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    static boolean clientValid;
    static String[] authorizedUser;
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** 测试用：各平台客户端是否视为已安装 */
    public static void setClientValid(boolean valid) {
        clientValid = valid;
    }

    /** 测试用：之后的登录授权为这个用户；userId 为 null 时恢复为取消 */
    public static void setAuthorizedUser(String userId, String token, String userName) {
        authorizedUser = userId == null ? null : new String[]{userId, token, userName};
    }
}
