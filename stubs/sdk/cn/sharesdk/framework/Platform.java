// Stand-in for ShareSDK (the platforms can't be reached here), written from this project's
// callers. Sign-in (authorize/showUser) answers onCancel, and isClientValid is false, unless a
// test's own call to ShareSDK.setClientValid / ShareSDK.setAuthorizedUser says otherwise. A share
// reports onComplete when the client is valid, else onError. Answers arrive on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** 客户端是否已安装 */
    public boolean isClientValid() {
        return ShareSDK.clientValid;
    }

    public boolean isAuthValid() {
        return db.token != null;
    }

    /**
     * The flag is ignored here; in ShareSDK, passing true turns off sign-in through the installed
     * client app and uses the web page instead.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.token = null;
        db.userName = null;
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /**
     * The account is ignored, and any name gets the test user or a cancel; ShareSDK fetches the
     * named account's info, or the signed-in user's when the name is null.
     */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(final int action) {
        final String[] user = ShareSDK.authorizedUser;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (user == null) {
                    listener.onCancel(Platform.this, action);
                    return;
                }
                db.userId = user[0];
                db.token = user[1];
                db.userName = user[2];
                HashMap<String, Object> res = new HashMap<>();
                res.put("nickname", user[2]);
                if (name.startsWith("Wechat")) {
                    res.put("unionid", user[0]); // WeChat's user info carries the unionid
                }
                listener.onComplete(Platform.this, action, res);
            }
        });
    }

    /**
     * The params are never read here; ShareSDK sends their text, image and link to the platform.
     */
    public void share(ShareParams params) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (isClientValid()) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    listener.onError(Platform.this, ACTION_SHARE, new IllegalStateException(name + " client not installed"));
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class ShareParams {
        private int shareType;
        private String imagePath;
        private String text;
        private String title;
        private String url;
        private String titleUrl;
        private String imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
