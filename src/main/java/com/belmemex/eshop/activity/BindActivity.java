/*
 * Binds a phone number to the signed-in account, optionally with an invite code. onCreate reads
 * the intent extras and then asks MKUserCenter.getSalerNoNeedShow whether an invite code applies.
 * The reply fills mobileScene, needMobileScene, salerNoNeedShow and tipData, and checkButtonStatus
 * reads these on every edit to show or hide the invite field and to enable the register button.
 * Tapping the SMS or call button runs checkNumber, then checkMobile, then sendMsgOrCall. A
 * successful send starts a 60-second countdown, and btnEnable blocks repeat sends until it ends.
 * Registering checks the inputs, may verify the invite code through a conflict or confirm dialog,
 * and finally calls bindPhone, which either posts a BindEvent or calls phoneReplace and finishes.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKCanBindingMobileResponse;
import com.brilelia.lib.business.user.MKCheckSalerNoResponse;
import com.brilelia.lib.business.user.MKGetSalernoNeedShowResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.event.EventBus;
import com.belmemex.eshop.R;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.event.BindEvent;
import com.belmemex.eshop.event.FinishBindActivityEvent;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.helper.StringUtil;

public class BindActivity extends BaseFragmentActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.et_sms_text)
    EditText etSmsText;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.ll_invite_code)
    LinearLayout ll_invite_code;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.view_invite_code_line)
    View view_invite_code_line;

    /**
     * Non-null only while a countdown runs; initTimer tests it so a second call during a countdown
     * starts nothing.
     */
    private Timer timer;
    /**
     * Seconds left in the countdown. Each timer tick decrements it, and it is reset to 60 once it
     * drops below zero.
     */
    private int timerIndex = 60;
    /**
     * Created along with the activity, so it posts to the main thread; timer ticks run on a
     * background thread and route every view change through it.
     */
    private Handler handler = new Handler();
    /**
     * Gates the SMS and call buttons. It is false from the moment a send starts until the
     * countdown ends or the request fails in a way that re-enables it.
     */
    private boolean btnEnable = true;
    private String defaultInviteCode;
    /**
     * Phone number from the server. When it is non-blank it is prefilled, and while the typed
     * number equals it the invite field stays hidden.
     */
    private String mobileScene;
    /**
     * When this is "1", the invite field is hidden whatever number is typed.
     */
    private String needMobileScene;


    /**
     * Starts true, so edits made before the server replies show the invite field and require it.
     * It is set to false only when the reply's needShow is not "1".
     */
    private boolean salerNoNeedShow = true;
    /**
     * Built on first use and reused for every later conflict.
     */
    private Dialog conflictDialog;
    private Dialog tipDialog;
    /**
     * Stays null unless the server asked to show the invite code; while it is null the help button
     * does nothing.
     */
    private MKGetSalernoNeedShowResponse.Data tipData;


    private String thirdType;
    private String openid;
    /**
     * Path opened on the web host after a direct bind succeeds.
     */
    private String url;
    /**
     * When non-empty, binding is handed off through a BindEvent instead of being done here.
     */
    private String comeActivity;
    /**
     * Filled by the confirm dialog and carried in the BindEvent.
     */
    private String saleCustomerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        ButterKnife.bind(this);
        initEventBus((Activity) mContext);
        // Watchers are attached before the server reply arrives, so the etPhone.setText in that
        // reply also re-runs checkButtonStatus.
        initView();
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            thirdType = getIntent().getStringExtra("thirdType");
            openid = getIntent().getStringExtra("openid");
            comeActivity = getIntent().getStringExtra("comeActivity");
        }
        // Must run after the extras are read, because it converts thirdType and openid into
        // request arguments.
        getDefaultInviteCode();

    }

    /**
     * All three fields call checkButtonStatus after every edit, so the invite field and the
     * register button always match the current text.
     */
    private void initView() {
        UIUtil.setFlags(tvCallPhone);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonStatus();
            }
        });
        etSmsText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonStatus();
            }
        });
        etInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonStatus();
            }
        });
    }

    /**
     * The local btnEnable hides the field of the same name; it only drives the register button,
     * not the send gate. Example: salerNoNeedShow true, mobileScene "13800000000", the typed
     * number differs, and needMobileScene is "0". The invite field is then shown, and register
     * turns red only once phone, SMS code and invite code are all non-empty.
     */
    private void checkButtonStatus() {
        String phone = etPhone.getText().toString();
        String sms = etSmsText.getText().toString();
        String inCode = etInviteCode.getText().toString();

        boolean btnEnable = false;

        if (salerNoNeedShow) {
            if (!StringUtil.isBlank(mobileScene)) {//带了 mobileScene 参数
                if (TextUtils.equals(mobileScene, phone)) {//输入的手机号与 mobileScene 一致 则免填邀请码
                    hideInviteCodeView();//隐藏掉输入邀请码的地方
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(sms)) {
                        btnEnable = true;//激活按钮 
                    }
                } else {//不一致时按 needMobileScene 判断
                    if ("1".equals(needMobileScene)) {//如果是 手机免填码 开启状态 则隐藏掉 输入邀请码的地方即可
                        hideInviteCodeView();
                        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(sms)) {
                            btnEnable = true;//激活按钮
                        }
                    } else { //如果 不是手机号 免填码 开启 则显示 输入邀请码的地方
                        showInviteCodeView();
                        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(sms) && !TextUtils.isEmpty(inCode)) {
                            btnEnable = true;
                        }
                    }
                }
            } else {//mobileScene 为空串或者 null
                if ("1".equals(needMobileScene)) {
                    hideInviteCodeView();
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(sms)) {
                        btnEnable = true;//激活按钮
                    }
                } else {
                    showInviteCodeView();
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(sms) && !TextUtils.isEmpty(inCode)) {
                        btnEnable = true;
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(sms)) {
                btnEnable = true;
            }
        }
        // Clickability and background change together, so a gray button never accepts taps.
        if (btnEnable) {
            tvRegister.setClickable(true);
            tvRegister.setBackgroundResource(R.drawable.shape_ring_full_red);
        } else {
            tvRegister.setClickable(false);
            tvRegister.setBackgroundResource(R.drawable.shape_full_gray);
        }
    }

    private void showInviteCodeView() {
        ll_invite_code.setVisibility(View.VISIBLE);
        view_invite_code_line.setVisibility(View.VISIBLE);
    }

    private void hideInviteCodeView() {
        ll_invite_code.setVisibility(View.GONE);
        view_invite_code_line.setVisibility(View.GONE);
    }

    private void getDefaultInviteCode() {

        // These locals hide the fields. Only the "Wechat" type sends "1" with the openid; any
        // other type sends null for both.
        String thirdType = null, openid = null;
        if (("Wechat").equals(this.thirdType)) {
            thirdType = "1";
            openid = this.openid;
        }
        showLoading(false);
        MKUserCenter.getSalerNoNeedShow(thirdType, openid,
                new BusinessListener(this) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        MKGetSalernoNeedShowResponse response = (MKGetSalernoNeedShowResponse) baseObject;
                        // Both values are kept even when needShow is not "1", but
                        // checkButtonStatus ignores them once salerNoNeedShow is false.
                        mobileScene = response.getData().getMobileScene();
                        needMobileScene = response.getData().getNeedMobileScene();
                        if (TextUtils.equals("1", response.getData().getNeedShow())) {//需要展示
                            defaultInviteCode = response.getData().getSaleNo();
                            // The default code is written even when the field ends up hidden, so a
                            // later checkButtonStatus that shows it finds it prefilled.
                            etInviteCode.setText(defaultInviteCode);
                            if (!StringUtil.isBlank(mobileScene)) {//带了 mobileScene 参数 则直接填入手机号
                                hideInviteCodeView();
                                // This triggers the phone watcher; because the text equals
                                // mobileScene, the invite field stays hidden and register waits
                                // only for the SMS code.
                                etPhone.setText(mobileScene);
                            } else {
                                if ("1".equals(needMobileScene)) {
                                    hideInviteCodeView();
                                } else {
                                    showInviteCodeView();//显示已填上默认邀请码的输入框
                                }
                            }
                            tipData = response.getData();

                            salerNoNeedShow = true;

                        } else {//不需要展示
                            // With salerNoNeedShow false, checkButtonStatus takes its last branch
                            // and never shows the invite field again.
                            hideInviteCodeView();
                            salerNoNeedShow = false;
                        }
                    }
                });
    }

    /**
     * value 1 sends type "1" and value 2 sends type "3"; any other value sends nothing. With both
     * thirdType and openid present, the send happens only if canBindingMobile returns "1".
     * Otherwise any successful checkMobile reply leads to the send.
     */
    private void checkMobile(final int value) {
        showLoading(true);
        if (!TextUtils.isEmpty(thirdType) && !TextUtils.isEmpty(openid)) {
            MKUserCenter.canBindingMobile(thirdType, openid, etPhone.getText().toString(), new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    MKCanBindingMobileResponse response = (MKCanBindingMobileResponse) baseObject;
                    if (response.getData() != null) {
                        if (TextUtils.equals("1", response.getData().getCanBindingMobile())) {
                            if (value == 1) {
                                sendMsgOrCall("1");
                            } else if (value == 2) {
                                sendMsgOrCall("3");
                            }
                        }
                    }
                }
            });
        } else {
            MKUserCenter.checkMobile(etPhone.getText().toString(), new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    if (value == 1) {
                        sendMsgOrCall("1");
                    } else if (value == 2) {
                        sendMsgOrCall("3");
                    }
                }
            });
        }
    }

    /**
     * Lets other screens close this one by posting FinishBindActivityEvent.
     */
    public void onEventMainThread(FinishBindActivityEvent event) {
        finish();
    }

    public void bindPhone(String new_phone, final String new_phone_code, String is_third_login) {
        if (StringUtil.isBlank(new_phone_code)) {
            UIUtil.toast(mContext, "请输入验证码");
        } else {
            if (!TextUtils.isEmpty(comeActivity)){
                EventBus.getDefault().post(new BindEvent(comeActivity,new_phone,new_phone_code,saleCustomerId));
            } else {
                showLoading(true);
                MKUserCenter.phoneReplace(new_phone, new_phone_code, null, null, is_third_login, new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        if (!TextUtils.isEmpty(url)) {
                            if (!url.startsWith("/")) {
                                url = "/" + url;
                            }
                            Nav.from(mContext).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile" + url);
                        } else {
                            setResult(RESULT_OK, new Intent().putExtra("user_bind", "已绑定"));

                        }
                        finish();
                    }
                });
            }
        }

    }


    /**
     * The gate is closed before the request, so taps made while it is in flight get the "too
     * frequent" toast. A failure with code "30101" still starts the countdown, any other failure
     * reopens the gate at once, and a network error reopens it too.
     */
    public void sendMsgOrCall(final String type) {
        setBtnEnable(false);
        MKUserCenter.sendMsg(etPhone.getText().toString(), type, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                initTimer();
                // Type "3" is the call option, so its toast asks the user to answer the phone.
                if ("3".equals(type)) {
                    UIUtil.toast(mContext, "请注意接听电话");
                } else {
                    UIUtil.toast(mContext, "验证码发送成功");
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                if (baseObject.getCode().equals("30101")) {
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
     * Only flips the flag. The button's look is changed by the countdown, not here.
     */
    private void setBtnEnable(boolean enable) {
        btnEnable = enable;

    }

    /**
     * Runs every 1000 ms starting at once. Example: the first tick takes 60 to 59 and shows
     * "剩余59s", and the sixtieth tick shows "剩余0s". The sixty-first tick makes it -1, restores the
     * gold button, reopens the gate, resets to 60 and cancels the timer. A call while a timer is
     * running is ignored.
     */
    public void initTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timerIndex--;
                    if (timerIndex >= 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                tvSendMsg.setBackgroundResource(R.drawable.shape_full_gray);
                                tvSendMsg.setTextColor(getResources().getColor(R.color.default_gray_9));
                                tvSendMsg.setText("剩余" + String.valueOf(timerIndex) + "s");
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                tvSendMsg.setBackgroundResource(R.drawable.shape_border_theme_gold_color);
                                tvSendMsg.setTextColor(getResources().getColor(R.color.themeColor));
                                setBtnEnable(true);
                                tvSendMsg.setText("短信验证");
                            }
                        });
                        // The reset and cancel happen on the timer thread, while the restore
                        // runnable runs later on the main thread.
                        timerIndex = 60;
                        timer.cancel();
                        timer = null;
                    }

                }
            }, 0, 1000);
        }
    }

    @OnClick({R.id.btn_invite_code, R.id.tv_send_msg, R.id.tv_call_phone, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invite_code:
                if (tipData != null) {
                    showInviteCodeDialog();
                }
                break;
            case R.id.tv_send_msg:
                // checkNumber(1) leads to an SMS send (type "1"); the call button below uses 2,
                // which becomes type "3".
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
                // If the phone check fails, the tap does nothing further.
                if (AndroidUtil.checkPhone(mContext, etPhone.getText().toString())) {

                    if (!salerNoNeedShow) {//salerNoNeedShow 为 true 的情况下 才可以开输入邀请码的开关
                        if (StringUtil.isBlank(etSmsText.getText().toString().trim())) {
                            UIUtil.toast(BindActivity.this, "请正确输入注册信息");
                        } else {//这里不需要邀请码
                            bindPhone(etPhone.getText().toString().trim(), etSmsText.getText().toString().trim(), "1");
                        }
                    } else {//这里就是 开关打开的情况
                        // The line and the field are always shown or hidden together, so the
                        // line's visibility tells whether an invite code is expected.
                        if (view_invite_code_line.getVisibility() == View.VISIBLE) {//输入邀请码框是展示的
                            if (StringUtil.isBlank(etSmsText.getText().toString().trim())
                                    || StringUtil.isBlank(etInviteCode.getText().toString().trim())) {
                                UIUtil.toast(BindActivity.this, "请正确输入注册信息");
                            } else {//校验邀请码
                                // The server either returns a conflicting code, which the user may
                                // accept, or the owner's details, which the user confirms before
                                // binding.
                                MKUserCenter.checkSalerNo(etPhone.getText().toString().trim(), etInviteCode.getText().toString().trim(), new BusinessListener(BindActivity.this) {

                                    @Override
                                    public void onSuccess(MKBaseObject baseObject) {
                                        super.onSuccess(baseObject);
                                        // The reply may arrive after the screen has gone away, so
                                        // the dialogs are only built while a context remains.
                                        if (mContext != null) {

                                            MKCheckSalerNoResponse response = (MKCheckSalerNoResponse) baseObject;

                                            if (!TextUtils.isEmpty(response.getData().getConSaleNo())) {//输入冲突
                                                showConflictInviteCodeDialog(response.getData().getConSaleNo());
                                            } else {//展示详细信息
                                                showConfirmInviteCodeDialog(response);
                                            }
                                        }
                                    }
                                });
                            }
                        } else {//邀请码输入框隐藏时 只需校验验证码
                            if (StringUtil.isBlank(etSmsText.getText().toString().trim())) {
                                UIUtil.toast(BindActivity.this, "请正确输入注册信息");
                            } else {
                                bindPhone(etPhone.getText().toString().trim(), etSmsText.getText().toString().trim(), "1");
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * The dialog and its OK listener are created only on the first conflict; later calls just show
     * it again.
     */
    private void showConflictInviteCodeDialog(final String conSaleNo) {
        if (conflictDialog == null) {
            conflictDialog = new Dialog(BindActivity.this, R.style.DialogConfirm);
            conflictDialog.setContentView(R.layout.dialog_invite_code_conflict);
            conflictDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etInviteCode.setText(conSaleNo);
                    // Places the cursor after the replaced text.
                    etInviteCode.setSelection(etInviteCode.getText().toString().length());
                    conflictDialog.dismiss();
                }
            });
        }
        conflictDialog.show();
    }

    private void showConfirmInviteCodeDialog(MKCheckSalerNoResponse response) {

        // Stored before the dialog opens so that bindPhone's BindEvent carries the confirmed
        // owner's id.
        saleCustomerId = String.valueOf(response.getData().getSaleCustomerId());
        final Dialog dialog = new Dialog(BindActivity.this, R.style.DialogConfirm);
        dialog.setContentView(R.layout.dialog_show_invite_info);
        // The avatar is loaded only for a non-blank URL; otherwise the layout's default image
        // stays.
        if (!StringUtil.isBlank(response.getData().getCustomImg())) {
            Glide.with(BindActivity.this).load(response.getData().getCustomImg()).into((ImageView) dialog.findViewById(R.id.iv_head));
        }
        TextView tv_nickname = (TextView) dialog.findViewById(R.id.tv_nickname);
        tv_nickname.setText(response.getData().getCustomerNickname());
        TextView tv_code = (TextView) dialog.findViewById(R.id.tv_code);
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
                // Binds with the field values as they are when OK is tapped.
                bindPhone(etPhone.getText().toString().trim(), etSmsText.getText().toString().trim(), "1");
            }
        });
        dialog.show();
    }

    /**
     * Built from tipData on the first call only, so later opens show the text from that first
     * reply.
     */
    private void showInviteCodeDialog() {
        if (tipDialog == null) {
            tipDialog = new Dialog(BindActivity.this, R.style.DialogConfirm);
            tipDialog.setContentView(R.layout.dialog_show_invite_way);

            TextView tvTip1 = (TextView) tipDialog.findViewById(R.id.tv_tip1);
            TextView tvContent1 = (TextView) tipDialog.findViewById(R.id.tv_content1);
            TextView tvTip2 = (TextView) tipDialog.findViewById(R.id.tv_tip2);
            TextView tvContent2 = (TextView) tipDialog.findViewById(R.id.tv_content2);
            TextView tvDefaultCode = (TextView) tipDialog.findViewById(R.id.tv_default_code);
            TextView tvNote = (TextView) tipDialog.findViewById(R.id.tv_note);

            if ("1".equals(tipData.getShowClicktip())) {//需要 显示 可点击部分
                tvDefaultCode.setVisibility(View.VISIBLE);

                SpannableString spannableString = new SpannableString(tipData.getXcyInfoClicktip());
                // The span covers the whole text. Tapping it fills in the default code and closes
                // the dialog.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        etInviteCode.setText(tipData.getDefaultXcy());
                        etInviteCode.setSelection(etInviteCode.getText().toString().length());
                        tipDialog.dismiss();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Paints the clickable text in the invite blue color.
                        ds.setColor(ContextCompat.getColor(mContext, R.color.invite_code_blue));
                    }
                }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDefaultCode.setText(spannableString);
                // A ClickableSpan gets taps only when the TextView has a link movement method.
                tvDefaultCode.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tvDefaultCode.setVisibility(View.GONE);
            }
            tvTip1.setText(tipData.getXcyInfoTipSignal1());
            tvContent1.setText(tipData.getXcyInfoTip1());
            tvTip2.setText(tipData.getXcyInfoTipSignal2());
            tvContent2.setText(tipData.getXcyInfoTip2());
            tvNote.setText(tipData.getXcyInfoTip3());

            tipDialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

    /**
     * The phone format is checked locally before any server check or send.
     */
    private void checkNumber(final int i) {
        if (AndroidUtil.checkPhone(mContext, etPhone.getText().toString())) {
            checkMobile(i);
        }
    }
}
