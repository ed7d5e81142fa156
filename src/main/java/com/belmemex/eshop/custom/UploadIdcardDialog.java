/*
 * Collects a real name and an ID number in a dialog whose views are built in onCreate, checks both
 * locally, then sends them through MKUserCenter.addUserAuthInfo. On success the dialog dismisses
 * itself and calls the listener; on failure it stays open and toasts the server message or a
 * fallback text. The fields et_name and et_idcard exist only after onCreate, so submit relies on
 * the dialog having been shown.
 */
package com.belmemex.eshop.custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.authInfo.MKAuthInfo;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.UIUtil;

/**
 * 跨境商品下单前的实名认证：填写收货人真实姓名和身份证号，提交成功后回调 onSuccess
 * （下单页据此重新提交订单）。
 */
public class UploadIdcardDialog extends Dialog {

    public interface UIDialogListener {
        void onSuccess();
    }

    /**
     * Serves as the context for the views, the toasts, the dp conversion and the BusinessListener.
     */
    private final Activity activity;
    private final UIDialogListener listener;
    EditText et_name;
    EditText et_idcard;

    public UploadIdcardDialog(Activity activity, UIDialogListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = AndroidUtil.dpToPx(16, activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setText("根据海关要求，购买跨境商品需提供实名信息");
        title.setTextColor(Color.BLACK);
        root.addView(title);
        et_name = new EditText(activity);
        et_name.setHint("真实姓名");
        et_name.setSingleLine();
        root.addView(et_name);
        et_idcard = new EditText(activity);
        et_idcard.setHint("身份证号");
        et_idcard.setSingleLine();
        root.addView(et_idcard);
        Button submit = new Button(activity);
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(submit);
        setContentView(root);
    }

    private void submit() {
        // Trimming makes an all-space name count as empty and keeps surrounding spaces from
        // failing the pattern.
        String name = et_name.getText().toString().trim();
        String idcard = et_idcard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            UIUtil.toast(activity, "请输入真实姓名");
            return;
        }
        // 18 位，最后一位可为 X
        if (!idcard.matches("[0-9]{17}[0-9Xx]")) {
            UIUtil.toast(activity, "请输入正确的身份证号");
            return;
        }
        MKAuthInfo authInfo = new MKAuthInfo();
        authInfo.setInfo_realname(name);
        // A lowercase x is sent as X, so either form is submitted the same way.
        authInfo.setInfo_cardid(idcard.toUpperCase());
        // Each callback runs the BusinessListener superclass handling first, then this dialog's
        // own reaction.
        MKUserCenter.addUserAuthInfo(authInfo, new BusinessListener(activity) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                dismiss();
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                // TextUtils.isEmpty covers both a null and an empty message, falling back to
                // "提交失败".
                UIUtil.toast(activity, TextUtils.isEmpty(baseObject.getMsg()) ? "提交失败" : baseObject.getMsg());
            }
        });
    }
}
