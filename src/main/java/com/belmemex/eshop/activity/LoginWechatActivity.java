/*
 * Runs third-party login (WeChat, QQ or Alipay) or hands off to password login, then finishes the
 * signed-in session and routes the user onward. A button first gets the platform identity, through
 * ShareSDK's LoginApi or through an Alipay auth-info request followed by authorization.
 * needBindingMobile then asks the server whether a mobile number must be bound. If so,
 * BindActivity opens and later posts a BindEvent back with phone and code; if not, loginByThird or
 * AlipayLogin runs at once. The fields platformLogin, resLogin, authInfo and aliAuthResultResponse
 * carry data between these asynchronous callbacks, so the authorization steps must complete before
 * the server login. On success, loginSuccess registers push identity and calls getUserInfo, which
 * posts LoginEvent, opens the screen named by loginContext and finishes.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.meizu.cloud.pushsdk.PushManager;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.jpush.MKJPushCenter;
import com.brilelia.lib.business.user.MKAliAuthInfoResponse;
import com.brilelia.lib.business.user.MKAliAuthResultResponse;
import com.brilelia.lib.business.user.MKNeedBindingMobileResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.MKUserResponse;
import com.brilelia.lib.business.user.login.LoginApi;
import com.brilelia.lib.business.user.login.OnLoginListener;
import com.brilelia.lib.business.user.login.UserInfo;
import com.brilelia.lib.business.user.userInfo.MKUserInfoResponse;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.SystemJudgeUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.belmemex.eshop.R;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.event.BindEvent;
import com.belmemex.eshop.event.FinishBindActivityEvent;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.jpush.PushService;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.L;
import com.belmemex.eshop.utils.QueryMessageUtil;
import com.belmemex.eshop.utils.UIUtil;
import com.belmemex.eshop.utils.UrlMatcher;
import com.belmemex.eshop.utils.easeuihelper.ChatHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.OpenUDIDAdapter;

public class LoginWechatActivity extends BaseFragmentActivity {
    /**
     * Created and registered in onCreate and unregistered in onDestroy; its only effect is hiding
     * the loading indicator.
     */
    private WaitingWeChatCodeReceiver receiver;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_login)
    LinearLayout btnLogin;
    @BindView(R.id.btn_password_login)
    TextView btnPasswordLogin;
    @BindView(R.id.btn_qq_login)
    TextView btnQqLogin;
    @BindView(R.id.btn_alipay_login)
    TextView btnAlipayLogin;

    /**
     * Read from the launching intent; it picks the destination in getUserInfo and the
     * password-login variant. Null or empty means the home tab.
     */
    private String loginContext;
    /**
     * Set only by the three-argument start overload; forwarded to the coupon lookup and to
     * password login.
     */
    private String goodsInfoId;

    /**
     * Launches with only a login context; goodsInfoId and mode stay null.
     */
    public static void start(Activity activity, String loginContext) {
        Intent intent = new Intent(activity, LoginWechatActivity.class);
        intent.putExtra("loginContext", loginContext);
        activity.startActivity(intent);
    }

    /**
     * The "mode" extra is not copied to a field. getUserInfo and the password button read it
     * straight from getIntent() when needed.
     */
    public static void startFromPointsMall(Activity activity, String loginContext, String mode) {
        Intent intent = new Intent(activity, LoginWechatActivity.class);
        intent.putExtra("loginContext", loginContext);
        intent.putExtra("mode", mode);
        activity.startActivity(intent);
    }

    /**
     * Launch variant for coupon contexts; goodsInfoId later reaches
     * CouponManageActivity.getCouponById.
     */
    public static void start(Activity activity, String loginContext, String goodsInfoId) {
        Intent intent = new Intent(activity, LoginWechatActivity.class);
        intent.putExtra("loginContext", loginContext);
        intent.putExtra("goodsInfoId", goodsInfoId);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_wechat);
        ButterKnife.bind(this);
        CountlyUtil.recordTrackView(4, "login");
        initEventBus((Activity) mContext);
        // Either extra may be absent, which leaves the field null; a null loginContext sends
        // getUserInfo down its home-tab branch.
        if (getIntent() != null) {
            loginContext = getIntent().getStringExtra("loginContext");
            goodsInfoId = getIntent().getStringExtra("goodsInfoId");
        }
        // On a broadcast with action "WE_CHAT_CODE_RESP_SUCCESS", the receiver calls
        // showLoading(false).
        receiver = new WaitingWeChatCodeReceiver();
        registerReceiver(receiver, new IntentFilter("WE_CHAT_CODE_RESP_SUCCESS"));
    }


    /**
     * Last step of every successful login: fetches the profile, passes user id and mobile to
     * Countly, then posts LoginEvent and opens the follow-up screen before finishing.
     */
    private void getUserInfo() {
        MKUserCenter.getUserInfo(new BusinessListener(mContext) {
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKUserInfoResponse mkUserInfoResponse = (MKUserInfoResponse) baseObject;
                CountlyUtil.updateUsername(mkUserInfoResponse.getData().getUser().getId(), mkUserInfoResponse.getData().getUser().getMobile());
                if (!TextUtils.isEmpty(loginContext)) {
                    EventBus.getDefault().post(new LoginEvent(loginContext));
                    // At most one of these four exact-string matches fires. For example,
                    // "OPEN_POINTS_MALL_ACTIVITY" opens PointsMallActivity with the intent's
                    // "mode" extra.
                    if ("OPEN_CHATACTIVITY".equals(loginContext)) {
                        ChatHelper.build(LoginWechatActivity.this).toChat();
                    } else if ("HOME_MSG_TAG".equals(loginContext)) {
                        SecondActivity.start(LoginWechatActivity.this, 4);
                    } else if ("OPEN_SIGN_ACTIVITY".equals(loginContext)) {
                        SignActivity.start(LoginWechatActivity.this);
                    } else if ("OPEN_POINTS_MALL_ACTIVITY".equals(loginContext)) {
                        PointsMallActivity.start(LoginWechatActivity.this, getIntent().getStringExtra("mode"));
                    }
                    // Checked separately from the chain above, so a context matching the coupon
                    // URL pattern also fetches that coupon, with goodsInfoId.
                    if (UrlMatcher.coupondMatch(loginContext)) {
                        CouponManageActivity.getCouponById(LoginWechatActivity.this, loginContext, false, goodsInfoId);
                    }
                } else {
                    EventBus.getDefault().post(new LoginEvent(HomeFragment.TAG));
                }
                // Result 1 is set only when the caller supplied a "needResult" extra; none of the
                // start methods here adds it.
                if (getIntent() != null && getIntent().getStringExtra("needResult") != null)
                    setResult(1);
                finish();

            }
        });

    }

    /**
     * Receives the phone number and code collected by BindActivity. BindActivity was given this
     * class name as "comeActivity", and the contains check drops events meant for other screens.
     * platformLogin, set earlier in needBindingMobile, decides between the Alipay path and the
     * generic third-party path.
     */
    public void onEventMainThread(BindEvent event) {
        if (event.activity.contains(mContext.getClass().getName())) {
            showLoading(true);
            if(platformLogin.contains("Alipay")){
                AlipayLogin(event.phoneNumber,event.phoneCode);
            }else{
                loginByThird(event.saleCustomerId, event.phoneNumber, event.phoneCode);
            }
        }
    }

    /**
     * Sends platformLogin, the raw platform map in resLogin, the APK channel and OpenUDID, plus
     * phone and code, which are all null when no binding was needed. On success it posts
     * FinishBindActivityEvent before loginSuccess; failures and errors fall through to the
     * BusinessListener defaults.
     */
    private void loginByThird(String saleCustomerId, String phoneNumber, String phoneCode) {
        MKUserCenter.loginByThird(saleCustomerId, platformLogin, resLogin, CompanyConfiguration.getInstance().getApkChannel(), OpenUDIDAdapter.getOpenUDID(), phoneNumber, phoneCode,
                new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        EventBus.getDefault().post(new FinishBindActivityEvent());
                        loginSuccess((MKUserResponse) baseObject);
                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                        super.onFail(baseObject);
                    }

                    @Override
                    public void onError() {
                        super.onError();
                    }
                });
    }

    /**
     * Raw response from the most recent platform login, stored in LoginApi's onSuccess and passed
     * unchanged to loginByThird.
     */
    private HashMap<String, Object> resLogin;
    /**
     * Platform name given to needBindingMobile: the ShareSDK name for WeChat or QQ, or the literal
     * "Alipay". Its contains("Alipay") test picks the login path here and in
     * onEventMainThread(BindEvent).
     */
    String platformLogin;

    /**
     * A needBinding value of exactly "1" opens BindActivity with thirdType, openid and
     * comeActivity extras. Any other value, or null data, logs in immediately with no phone. For
     * example, a server reply of "0" goes straight to loginByThird(null, null, null) for QQ.
     */
    private void needBindingMobile(final String platform, final String openid) {
        platformLogin = platform;
        MKUserCenter.needBindingMobile(platform, openid, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKNeedBindingMobileResponse mkNeedBindingMobileResponse = ((MKNeedBindingMobileResponse) baseObject);
                if (mkNeedBindingMobileResponse.getData() != null && TextUtils.equals("1", mkNeedBindingMobileResponse.getData().getNeedBinding())) {
                    mContext.startActivity(new Intent(mContext, BindActivity.class).putExtra("thirdType", platform).putExtra("openid", openid).putExtra("comeActivity", mContext.getClass().getName()));
                } else {
                    if(platformLogin.contains("Alipay")){
                        AlipayLogin(null,null);
                    }else{
                        loginByThird(null, null, null);
                    }

                }

            }
        });

    }

    /**
     * Shows loading, then starts platform authorization. onLogin and onRegister simply return
     * true; only onSuccess moves the flow forward.
     */
    private void login(String platName) {
        showLoading(true);
        LoginApi api = new LoginApi();
        api.setPlatform(platName);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                return true;
            }

            @Override
            public boolean onRegister(UserInfo info) {
                return true;
            }

            @Override
            public void onSuccess(String platform, HashMap<String, Object> res) {
                resLogin = res;
                // WeChat is keyed by its "unionid" value and QQ by "openid". Any other platform
                // string matches no case and starts no server call.
                switch (platform) {
                    case "Wechat":
                        needBindingMobile(platform, (String) res.get("unionid"));
                        break;
                    case "QQ":
                        needBindingMobile(platform, (String) res.get("openid"));
                        break;
                }
            }

            // Casts mContext back to the activity to clear the loading indicator, then shows a
            // cancellation toast.
            @Override
            public void onCancel() {
                ((BaseFragmentActivity) mContext).hideLoading();
                UIUtil.toast(mContext, "您已取消登录");
            }

            // Hides loading and shows the platform's error text as given.
            @Override
            public void onError(String s) {
                ((BaseFragmentActivity) mContext).hideLoading();
                UIUtil.toast(mContext, s);
            }
        });
        api.login(this);
    }

    /**
     * Shared finish for both third-party paths. It updates analytics identity, checks unread
     * messages, registers a push alias for the device's push channel, sends a heartbeat, then
     * hands off to getUserInfo.
     */
    private void loginSuccess(MKUserResponse res) {
        // A null or non-positive customer id keeps the current Countly device id. A failed change
        // is only logged and does not stop login.
        if (res.getData().getCustomerId() != null && res.getData().getCustomerId() > 0) {
            try {
                Countly.sharedInstance().changeDeviceId(String.valueOf(res.getData().getCustomerId()));
            } catch (Exception e) {
                L.e("Countly changeDeviceId failed:" + e.toString());
            }
        }

        QueryMessageUtil.hasUnreadMessage(this);
        String alias = res.getData().getAlias();
        String regId;
        // getSystem() selects the push channel. 1 uses the stored "huawei_token". 2 uses
        // "mi_regId" and sets the MiPush alias and account. 3 uses "meizu_pushId" and subscribes
        // the alias with the app id and key. Any other value uses PushService's id and also pushes
        // the server's tags.
        if (SystemJudgeUtil.getSystem() == 1) {
            regId = MKStorage.getStringValue("huawei_token", "");
        } else if (SystemJudgeUtil.getSystem() == 2) {
            regId = MKStorage.getStringValue("mi_regId", "");
            MiPushClient.setAlias(getApplicationContext(), alias, null);
            MiPushClient.setUserAccount(getApplicationContext(), alias, null);
        } else if (SystemJudgeUtil.getSystem() == 3) {
            regId = MKStorage.getStringValue("meizu_pushId", "");
            PushManager.subScribeAlias(getApplicationContext(), getString(R.string.mz_app_id), getString(R.string.mz_app_key), regId, alias);
        } else {
            regId = PushService.getRegId();
            Set<String> tags = res.getData().getTags();
            PushService.setPushAliasAndTags(alias, tags);
        }
        // Sends whichever regId the branch above produced; a missing stored value arrives as the
        // empty default.
        MKJPushCenter.deviceHeartbeat("2", regId, null);
        getUserInfo();
    }

    /**
     * Set from the auth-info request in the Alipay button handler, and read right after by
     * AlipayLoginAuth.
     */
    private String authInfo;
    /**
     * Kept after authorization so AlipayLogin can resend the auth result, including when a
     * BindEvent arrives later.
     */
    MKAliAuthResultResponse aliAuthResultResponse;

    /**
     * Second Alipay step, which depends on authInfo being set; its result decides between the
     * binding check and ending with a toast.
     */
    private void AlipayLoginAuth() {
        // 先授权
        MKUserCenter.loginByAlipay((Activity) mContext, authInfo, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                aliAuthResultResponse = (MKAliAuthResultResponse) baseObject;
                // Example: status "9000" with result code "200" continues to needBindingMobile
                // with the Alipay user id. "9000" with any other code, or any status except
                // "6001", shows the failure toast. Both toast branches clear loading.
                String resultStatus = aliAuthResultResponse.getAuthResult().getResultStatus();
                // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(aliAuthResultResponse.getAuthResult().getResultCode(), "200")) {
                    // 授权成功，检测绑定情况
                    needBindingMobile("Alipay", aliAuthResultResponse.getAuthResult().getAli_user_id());
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    hideLoading();
                    UIUtil.toast(mContext, "您已取消登录");
                } else {
                    hideLoading();
                    UIUtil.toast(mContext, "授权失败");
                }
            }
        });

    }

    /**
     * Uses the stored aliAuthResultResponse; phone number and SMS code are null when no binding
     * was required. On success it follows the same path as loginByThird.
     */
    private void AlipayLogin(String phoneNumber, String smsCode){
        MKUserCenter.getAliLogin(aliAuthResultResponse.getAuthResult(), CompanyConfiguration.getInstance().getApkChannel(),
                OpenUDIDAdapter.getOpenUDID(), phoneNumber, smsCode, new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        EventBus.getDefault().post(new FinishBindActivityEvent());
                        loginSuccess((MKUserResponse) baseObject);
                    }
                });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_login, R.id.btn_password_login, R.id.btn_qq_login, R.id.btn_alipay_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_login:
                // Client presence is tested through the WechatMoments platform, while the login
                // itself runs on Wechat.NAME.
                Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
                if (weixin.isClientValid()) {
                    login(Wechat.NAME);
                } else {
                    UIUtil.toast(mContext, "未安装微信客户端");
                }
                break;
            case R.id.btn_password_login:
                // Passes the same context on, with "mode" for the points mall or goodsInfoId for
                // coupon contexts, so the password screen can route the same way.
                if (TextUtils.equals("OPEN_POINTS_MALL_ACTIVITY", loginContext)) {
                    LoginActivity.startFromPointsMall(this, loginContext, getIntent().getStringExtra("mode"));
                } else if (UrlMatcher.coupondMatch(loginContext)) {
                    LoginActivity.start(this, loginContext, goodsInfoId);
                } else {
                    LoginActivity.start(this, loginContext);
                }
                break;
            case R.id.btn_qq_login:
                // QQ presence is checked through the QZone platform before logging in with
                // QQ.NAME.
                Platform qq = ShareSDK.getPlatform(QZone.NAME);
                if (qq.isClientValid()) {
                    login(QQ.NAME);
                } else {
                    UIUtil.toast(mContext, "未安装QQ客户端");
                }
                break;
            case R.id.btn_alipay_login:
                // Only when the named package is installed: shows loading, requests the auth info
                // string, then starts AlipayLoginAuth from the callback.
                if (AndroidUtil.checkApkExist(mContext, "com.eg.android.AlipayGphone")) {
                    showLoading(true);
                   MKUserCenter.getAliAuthInfo(new BusinessListener(mContext) {
                       @Override
                       public void onSuccess(MKBaseObject baseObject) {
                           authInfo=((MKAliAuthInfoResponse)baseObject).getData().getInfoStr();
                           AlipayLoginAuth();
                       }
                   });

                } else {
                    UIUtil.toast(mContext, "未安装支付宝客户端");
                }
                break;
        }
    }

    /**
     * Any LoginEvent delivered here closes this screen.
     */
    public void onEventMainThread(LoginEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate.
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    /**
     * Scans up to 100 running tasks for a base activity whose class name contains MainActivity's
     * simple name. If none is found, MainActivity is opened on the home tab before this screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);
        activityManager.getRunningAppProcesses();
        boolean shoudReStart = false;
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            if (runningTaskInfo.baseActivity.getClassName().contains(MainActivity.class.getSimpleName()))
                shoudReStart = true;
        }
        if (!shoudReStart) {
            MainActivity.start(this, HomeFragment.TAG);
        }
        super.onBackPressed();
    }

    /**
     * Inner receiver registered in onCreate; on any matching broadcast it only clears the loading
     * indicator of the outer activity.
     */
    class WaitingWeChatCodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginWechatActivity.this.showLoading(false);
        }
    }
}
