/*
 * Runs phone-number registration. On start it asks the server whether an invite code is needed.
 * The user then requests an SMS or voice code, which starts a 60-second countdown; the shared
 * btnEnable flag blocks repeat requests until it ends. Pressing register checks the fields on the
 * device, and when a code is needed the server checks it too. A confirm dialog stores saleNo and
 * saleCustomerId before register() runs. After a successful registration the alias is bound to the
 * device's push channel and the analytics identity is updated; a LoginEvent is posted, the screen
 * finishes, and onDestroy may post the coupon event.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meizu.cloud.pushsdk.PushManager;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.jpush.MKJPushCenter;
import com.brilelia.lib.business.user.MKCheckSalerNoResponse;
import com.brilelia.lib.business.user.MKGetSalernoNeedShowResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.MKUserResponse;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.SystemJudgeUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.belmemex.eshop.R;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.event.ShowLoginCouponDialogEvent;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.jpush.PushService;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.UIUtil;
import com.belmemex.eshop.utils.UrlMatcher;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.OpenUDIDAdapter;

import org.jsoup.helper.StringUtil;

/**
 * 注册页
 */
public class RegisterActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_send_msg)
    TextView tv_send_msg;

    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.et_sms_text)
    EditText et_sms_text;

    @BindView(R.id.tv_register)
    TextView tv_register;

    @BindView(R.id.iv_password_view)
    ImageView iv_password_view;

    /**
     * 从登录页带过来的登录页面地址
     */
    private String loginContext;
    //去登录的商品id
    private String goodsInfoId;
    /**
     * 需要每次登录发送单独的优惠券显示
     */
    private boolean needShowCoupon;

    /**
     * Seconds left in the resend countdown. The timer task lowers it once per second and resets it
     * to 60 when it passes zero.
     */
    private int timerIndex = 60;
    /**
     * Non-null only while a countdown runs, so initTimer ignores calls made during one.
     */
    private Timer timer;
    /**
     * Created on the thread that builds the activity, so tasks posted from the timer thread reach
     * the views on the main thread.
     */
    private Handler handler = new Handler();

    @BindView(R.id.ll_invite_code)
    View ll_invite_code;

    @BindView(R.id.et_invite_code)
    EditText et_invite_code;
    @BindView(R.id.view_invite_code_line)
    View view_invite_code_line;

    /**
     * Invite-code help texts, stored only when the server's needShow is "1". The invite-button
     * click checks it for null before opening the help dialog.
     */
    private MKGetSalernoNeedShowResponse.Data tipData;
    /**
     * Starts true, so until the server answers, registering requires an invite code.
     */
    private boolean salerNoNeedShow = true;
    /**
     * Set by showConfirmInviteCodeDialog from the invite-code check and sent by register(). Both
     * this and saleNo stay null when no code is required.
     */
    private Long saleCustomerId;
    private String saleNo;

    /**
     * Built once on first use and then reused, so its texts come from tipData as it was at that
     * moment.
     */
    private Dialog tipDialog;

    /**
     * 获取短信和电话验证码的按钮是否可用，防止频繁请求
     */
    private boolean btnEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come after setContentView so the @BindView fields find their views.
        ButterKnife.bind(this);
        CountlyUtil.recordTrackView(5,"register");

        initEventBus((Activity) mContext);

        initView();
        if(getIntent() != null){
            if(Intent.ACTION_VIEW.equals(getIntent().getAction())){//如果从外部跳转进来的，启动参数放在了getData里面
                Uri uri = getIntent().getData();
                if(uri != null){
                    loginContext = uri.getQueryParameter("loginContext");
                }
            } else {
                // An in-app start passes loginContext as an extra instead of in the URI.
                loginContext = getIntent().getStringExtra("loginContext");
            }
            // goodsInfoId is always read from the extras, even for a VIEW intent.
            goodsInfoId = getIntent().getStringExtra("goodsInfoId");
        }

        //获取是否需要邀请码验证
        getSalerNoNeedShow();
    }

    private void initView() {
        UIUtil.setFlags(tv_call_phone);

        iv_password_view.setTag("hide_password");

        // The three watchers run the same check. Whichever field changed last, the register button
        // turns red and clickable only while phone, password and code are all non-empty.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(et_phone.getText())
                        && !TextUtils.isEmpty(et_password.getText())
                        && !TextUtils.isEmpty(et_sms_text.getText())) {

                    tv_register.setClickable(true);
                    tv_register.setBackgroundResource(R.drawable.shape_ring_full_red);

                } else {
                    tv_register.setClickable(false);
                    tv_register.setBackgroundResource(R.drawable.shape_full_gray);
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(et_phone.getText())
                        && !TextUtils.isEmpty(et_password.getText())
                        && !TextUtils.isEmpty(et_sms_text.getText())) {

                    tv_register.setClickable(true);
                    tv_register.setBackgroundResource(R.drawable.shape_ring_full_red);

                } else {
                    tv_register.setClickable(false);
                    tv_register.setBackgroundResource(R.drawable.shape_full_gray);
                }
            }
        });
        // Same rule as the two watchers above, so clearing any one field greys out the button
        // again.
        et_sms_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(et_phone.getText())
                        && !TextUtils.isEmpty(et_password.getText())
                        && !TextUtils.isEmpty(et_sms_text.getText())) {

                    tv_register.setClickable(true);
                    tv_register.setBackgroundResource(R.drawable.shape_ring_full_red);

                } else {
                    tv_register.setClickable(false);
                    tv_register.setBackgroundResource(R.drawable.shape_full_gray);
                }
            }
        });
    }

    /**
     * A needShow of "1" shows the invite row and keeps the help texts. Any other value hides the
     * row and lets register skip the server code check.
     */
    private void getSalerNoNeedShow(){
        showLoading(false);
        MKUserCenter.getSalerNoNeedShow(null,null,new BusinessListener(RegisterActivity.this){
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKGetSalernoNeedShowResponse response = ((MKGetSalernoNeedShowResponse)baseObject);
                if(TextUtils.equals("1", response.getData().getNeedShow())){
                    ll_invite_code.setVisibility(View.VISIBLE);
                    view_invite_code_line.setVisibility(View.VISIBLE);
                    salerNoNeedShow = true;
                    tipData = response.getData();
                }else {
                    ll_invite_code.setVisibility(View.GONE);
                    view_invite_code_line.setVisibility(View.GONE);
                    salerNoNeedShow = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //如果有优惠券活动在下面处理
        if (needShowCoupon) {
            EventBus.getDefault().post(new ShowLoginCouponDialogEvent(0,""));
        }
    }

    /**
     * 通过号码，发送短信或者电话验证码
     *
     * @param companyId 1=短信，2=电话
     */
    private void checkMobile(final int companyId) {
        // Blocks further send requests at once, so a double tap cannot start two checks. Only the
        // failure paths turn it back on.
        setBtnEnable(false);
        MKUserCenter.checkMobile(et_phone.getText().toString(), new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // Code 1 (SMS) maps to send type "1" and code 2 (voice call) to type "3".
                // sendMsgOrCall also uses that type to choose its toast.
                if (companyId == 1) {
                    sendMsgOrCall("1");
                } else if (companyId == 2) {
                    sendMsgOrCall("3");
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                setBtnEnable(true);//修改发送短信按钮为可用
                UIUtil.toast(RegisterActivity.this, baseObject.getMsg());
            }

            @Override
            public void onError() {
                super.onError();
                setBtnEnable(true);//修改发送短信按钮为可用
            }
        });
    }

    private void setBtnEnable(boolean enable) {
        btnEnable = enable;
    }

    private void checkNumber(int companyNumber) {
        // The server check and the send run only when the local phone-format check passes.
        if (AndroidUtil.checkPhone(mContext, et_phone.getText().toString())) {
            checkMobile(companyNumber);
        }
    }

    /**
     * 注册
     */
    private void register() {
        showLoading(false);
        // Captured as final so the success callback reports the same number that was submitted.
        final String mobile = et_phone.getText().toString();
        // saleNo and saleCustomerId come from the invite confirmation. The channel and OpenUDID
        // identify the install to the server.
        MKUserCenter.register(saleNo,saleCustomerId+"", mobile, et_password.getText().toString(), et_sms_text.getText().toString(), CompanyConfiguration.getInstance().getApkChannel(), OpenUDIDAdapter.getOpenUDID(), new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKUserResponse response = (MKUserResponse) baseObject;
                String alias = response.getData().getAlias();
                String regId;
                // 1=华为，2=小米，3=魅族，其他走极光推送
                if (SystemJudgeUtil.getSystem() == 1) {
                    regId = MKStorage.getStringValue("huawei_token", "");
                } else if (SystemJudgeUtil.getSystem() == 2) {
                    regId = MKStorage.getStringValue("mi_regId", "");
                    MiPushClient.setAlias(RegisterActivity.this.getApplicationContext(), alias, null);
                    MiPushClient.setUserAccount(RegisterActivity.this.getApplicationContext(), alias, null);
                } else if (SystemJudgeUtil.getSystem() == 3) {
                    regId = MKStorage.getStringValue("meizu_pushId", "");
                    PushManager.subScribeAlias(RegisterActivity.this.getApplicationContext(), getString(R.string.mz_app_id), getString(R.string.mz_app_key), regId, alias);
                } else {
                    regId = PushService.getRegId();
                    Set<String> tags = response.getData().getTags();
                    PushService.setPushAliasAndTags(alias, tags);
                }
                // regId may be the empty default when no token has been stored yet.
                MKJPushCenter.deviceHeartbeat("2", regId, null);
                Long customerId = response.getData().getCustomerId();
                // The analytics device id switches to the customer id only for a positive id. A
                // null or zero id keeps the current device id.
                if (customerId != null && customerId > 0) {
                    Countly.sharedInstance().changeDeviceId(String.valueOf(customerId));
                }
                CountlyUtil.updateUsername(customerId, mobile);
                loginEvent();

            }
        });
    }

    /**
     * With a loginContext, the LoginEvent carries it. A coupon link also opens that coupon and
     * leaves the login coupon to onDestroy, while any other link sets the global flag instead.
     * Without a loginContext the event targets the home fragment, and the coupon is again left to
     * onDestroy.
     */
    private void loginEvent()
    {
        if(!TextUtils.isEmpty(loginContext)){
            EventBus.getDefault().post(new LoginEvent(loginContext));

            //判断是否是优惠券链接，非优惠券链接登录成功后标记需要弹出登录优惠券
            if(UrlMatcher.coupondMatch(loginContext)){
                CouponManageActivity.getCouponById(this, loginContext, false, goodsInfoId);
                needShowCoupon = true;
            } else {
                BrileliaLib.needShowLoginCoupon = true;
            }
        } else {
            EventBus.getDefault().post(new LoginEvent(HomeFragment.TAG));
            needShowCoupon = true;
        }

        // Triggers onDestroy, which posts the coupon event when needShowCoupon was set.
        finish();
    }

    /**
     * 发送短信或者拨打电话验证码
     */
    public void sendMsgOrCall(final String type) {
        // Stays false on success. The countdown turns it back on when it ends.
        setBtnEnable(false);
        MKUserCenter.sendMsg(et_phone.getText().toString(), type, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                initTimer();
                if ("3".equals(type)) {
                    UIUtil.toast(RegisterActivity.this, "请注意接听电话");
                } else {
                    UIUtil.toast(RegisterActivity.this, "验证码发送成功");
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // For code 30101 the countdown starts anyway, so the button stays locked. Any
                // other failure unlocks it at once without a toast.
                if (baseObject.getCode().equals("30101")) {
                    UIUtil.toast(RegisterActivity.this, "操作过于频繁，请稍后重试。");
                    initTimer();
                } else {
                    setBtnEnable(true);
                }
            }

            @Override
            public void onError() {
                super.onError();
                setBtnEnable(true);
            }
        });
    }

    /**
     * Schedules a one-second tick that starts immediately. The first run lowers timerIndex from 60
     * to 59, so the label counts from 59s down to 0s over 60 ticks, and the 61st tick restores the
     * button.
     */
    public void initTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread, so every view change is posted to handler, which
                    // runs it on the main thread.
                    timerIndex--;
                    if (timerIndex >= 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                CountDown(tv_send_msg);
                            }
                        });

                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Restore(tv_send_msg);
                                setBtnEnable(true);//恢复发送短信按钮为可用
                                tv_send_msg.setText("短信验证");
                            }
                        });
                        // The reset and cancel happen on the timer thread straight away, while the
                        // posted restore runs later on the main thread. Clearing timer lets the
                        // next send start a fresh countdown.
                        timerIndex = 60;
                        timer.cancel();
                        timer = null;
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * Grey style plus the seconds left. For example, a timerIndex of 42 shows 剩余42s.
     */
    private void CountDown(TextView textView) {
        textView.setBackgroundResource(R.drawable.shape_full_gray);
        textView.setTextColor(getResources().getColor(R.color.default_gray_9));
        textView.setText("剩余" + String.valueOf(timerIndex) + "s");
    }

    private void Restore(TextView textView) {
        textView.setBackgroundResource(R.drawable.shape_border_theme_gold_color);
        textView.setTextColor(getResources().getColor(R.color.themeColor));
    }

    @OnClick({R.id.btn_invite_code,R.id.tv_send_msg, R.id.tv_call_phone, R.id.tv_register,R.id.iv_password_view,R.id.tv_user_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invite_code:
                // The help dialog needs the server texts, so a tap does nothing until
                // getSalerNoNeedShow has stored them.
                if(tipData != null)
                showInviteCodeDialog();
                break;
            case R.id.tv_send_msg:
                // While a send or a countdown is active, taps only show a toast.
                if (btnEnable) {
                    checkNumber(1);
                } else {
                    UIUtil.toast(mContext, "操作过于频繁，请稍后重试。");
                }
                break;
            case R.id.tv_call_phone:
                if (btnEnable) {
                    checkNumber(2);
                } else {
                    UIUtil.toast(mContext, "操作过于频繁，请稍后重试。");
                }
                break;
            case R.id.tv_register:
                // Checks run in order and stop at the first failure: phone format, then an empty
                // code or password, then password length 6 to 16 (a 5-character password gets the
                // length toast), then a blank invite code. With no code required, register runs at
                // once; otherwise the server checks the code first.
                if (!AndroidUtil.checkPhone(mContext, et_phone.getText().toString())) {
                } else if (et_sms_text.getText().toString().equals("")
                        || et_password.getText().toString().equals(""))
                        
                 {
                    UIUtil.toast(RegisterActivity.this, "请正确输入注册信息");
                }else if(et_password.getText().toString().length() < 6 || et_password.getText().toString().length() > 16){
                    UIUtil.toast(RegisterActivity.this, "请输入6至16位的字母与数字的密码");
                }else if(salerNoNeedShow && StringUtil.isBlank(et_invite_code.getText().toString().trim())){
                    UIUtil.toast(RegisterActivity.this, "请输入邀请码");
                }else if(!salerNoNeedShow){
                    register();
                } else {
                    // Registration goes on only after the user confirms the inviter shown in the
                    // dialog.
                    MKUserCenter.checkSalerNo(et_phone.getText().toString().trim(), et_invite_code.getText().toString().trim(), new BusinessListener(RegisterActivity.this){
                        @Override
                        public void onSuccess(MKBaseObject baseObject) {
                            super.onSuccess(baseObject);
                            MKCheckSalerNoResponse response = (MKCheckSalerNoResponse)baseObject;
                            showConfirmInviteCodeDialog(response);
                        }
                    });
                }
                break;
            case R.id.iv_password_view:
                // The view tag records the current state. The cursor is put back at the end after
                // each input-type change.
                if("hide_password".equals(view.getTag())){
                    et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_password.setSelection(et_password.getText().length());
                    iv_password_view.setImageResource(R.drawable.password_visible);
                    iv_password_view.setTag("show_password");
                }else if("show_password".equals(view.getTag())){
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_password.setSelection(et_password.getText().length());
                    iv_password_view.setImageResource(R.drawable.password_invisible);
                    iv_password_view.setTag("hide_password");
                }
                break;
            case R.id.tv_user_agreement:
                // Opens the user agreement page through the app's navigator.
                Nav.from(mContext).toUri("http://www.shop.example/mobile/getXieYi.htm");
                break;
        }
    }

    private void showConfirmInviteCodeDialog(MKCheckSalerNoResponse response){
        // The inviter fields are stored before the dialog shows, so they stay set even if the user
        // cancels. Only OK calls register().
        saleNo = response.getData().getSaleNo();
        saleCustomerId= response.getData().getSaleCustomerId();
        final Dialog dialog = new Dialog(this, R.style.DialogConfirm);
        dialog.setContentView(R.layout.dialog_show_invite_info);
        // The avatar loads only for a non-blank image URL. Otherwise the layout's own image stays.
        if(!StringUtil.isBlank(response.getData().getCustomImg())){
            Glide.with(this).load(response.getData().getCustomImg()).into(((ImageView)dialog.findViewById(R.id.iv_head)));
        }
        TextView tv_nickname = (TextView)dialog.findViewById(R.id.tv_nickname);
        tv_nickname.setText(response.getData().getCustomerNickname());
        TextView tv_code = (TextView)dialog.findViewById(R.id.tv_code);
        tv_code.setText(response.getData().getSaleNo());

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                register();
            }
        });
        dialog.show();
    }

    private void showInviteCodeDialog(){
        // Built on the first tap only. Later taps show the same dialog again.
        if(tipDialog == null) {
            tipDialog = new Dialog(this, R.style.DialogConfirm);
            tipDialog.setContentView(R.layout.dialog_show_invite_way);
            TextView tv_tip1 = (TextView) tipDialog.findViewById(R.id.tv_tip1);
            TextView tv_content1 = (TextView) tipDialog.findViewById(R.id.tv_content1);
            TextView tv_tip2 = (TextView) tipDialog.findViewById(R.id.tv_tip2);
            TextView tv_content2 = (TextView) tipDialog.findViewById(R.id.tv_content2);
            TextView tv_default_code = (TextView)tipDialog.findViewById(R.id.tv_default_code);
            TextView tv_note = (TextView)tipDialog.findViewById(R.id.tv_note);
            // When showClicktip is "1", the whole tip text becomes one clickable span. Tapping it
            // fills the invite field with the default code, moves the cursor to the end and closes
            // the dialog.
            if("1".equals(tipData.getShowClicktip())){
                tv_default_code.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString(tipData.getXcyInfoClicktip());
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        et_invite_code.setText(tipData.getDefaultXcy());
                        et_invite_code.setSelection(et_invite_code.getText().toString().length());
                        tipDialog.dismiss();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(mContext, R.color.invite_code_blue));
                    }
                };
                // The span covers the whole string, from 0 to its length. LinkMovementMethod is
                // needed for the span to receive taps.
                ss.setSpan(clickableSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_default_code.setText(ss);
                tv_default_code.setMovementMethod(LinkMovementMethod.getInstance());
            }else {
                tv_default_code.setVisibility(View.GONE);
            }

            tv_tip1.setText(tipData.getXcyInfoTipSignal1());
            tv_content1.setText(tipData.getXcyInfoTip1());
            tv_tip2.setText(tipData.getXcyInfoTipSignal2());
            tv_content2.setText(tipData.getXcyInfoTip2());
            tv_note.setText(tipData.getXcyInfoTip3());

            tipDialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();

    }
}
