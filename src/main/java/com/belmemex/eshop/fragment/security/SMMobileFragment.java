/*
 * Builds the change-mobile screen in code and runs its flow. When the activity is created,
 * checkCanBind asks the service whether this account may change its mobile and backs out if not.
 * Each get-code button sends an SMS code through sendCode to its own number. Submit runs replace,
 * which validates the inputs and calls bind or phoneReplace depending on whether the account had a
 * mobile when the view was built. On success the stored global user gets the new number, and the
 * host SecurityActivity either shows its dialog or finishes.
 */
package com.belmemex.eshop.fragment.security;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.userInfo.MKUserInfo;
import com.belmemex.eshop.activity.SecurityActivity;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.UIUtil;

/**
 * 修改绑定手机：先确认当前帐号可以换绑，再用原手机和新手机各自收到的验证码换绑。
 * 还没有手机号的帐号（第三方登录）只需新手机的验证码，直接绑定。
 */
public class SMMobileFragment extends BaseFragment {

    /** 短信验证码 */
    private static final String SMS_TYPE = "2";

    /**
     * et_old_code stays null when the account had no mobile. replace uses that null to skip the
     * old-code check and to read oldCode as null.
     */
    EditText et_old_code;
    EditText et_new_phone;
    EditText et_new_code;
    /**
     * Captured in onCreateView. When it is empty, the layout leaves out the old-phone row and
     * replace takes the bind branch.
     */
    private String oldPhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the layout is built, because whether the old-phone row exists depends on it.
        oldPhone = BrileliaLib.getInstance().getGlobalUser().getMobile();
        int padding = AndroidUtil.dpToPx(16, mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        if (!TextUtils.isEmpty(oldPhone)) {
            TextView tv_old = new TextView(mContext);
            tv_old.setText("当前手机号  " + oldPhone);
            root.addView(tv_old);
            et_old_code = codeRow(root, "原手机验证码", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends to the captured old number, never to anything typed on screen.
                    sendCode(oldPhone);
                }
            });
        }
        et_new_phone = new EditText(mContext);
        et_new_phone.setHint("新手机号");
        et_new_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        root.addView(et_new_phone);
        et_new_code = codeRow(root, "新手机验证码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed number is trimmed and must pass checkPhone before any code is sent; a
                // failing number sends nothing.
                String phone = et_new_phone.getText().toString().trim();
                if (AndroidUtil.checkPhone(mContext, phone)) {
                    sendCode(phone);
                }
            }
        });
        // The same trimmed number is read again in replace, so editing it after the code was sent
        // changes what is submitted.
        Button submit = new Button(mContext);
        submit.setText("确认修改");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replace();
            }
        });
        root.addView(submit);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, so the failure path can call onBackPressed. The form is
        // already on screen while the check is pending.
        checkCanBind();
    }

    /**
     * Adds a horizontal row with a numeric field that takes all spare width (width 0, weight 1)
     * and a padded get-code text wired to send. Returns the field so the caller can read the code
     * later.
     */
    private EditText codeRow(LinearLayout parent, String hint, View.OnClickListener send) {
        LinearLayout row = new LinearLayout(mContext);
        EditText et = new EditText(mContext);
        et.setHint(hint);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        row.addView(et, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView btn = new TextView(mContext);
        btn.setText("获取验证码");
        int padding = AndroidUtil.dpToPx(8, mContext);
        btn.setPadding(padding, padding, padding, padding);
        btn.setOnClickListener(send);
        row.addView(btn);
        parent.addView(row);
        return et;
    }

    /**
     * An account that may not change its mobile is told why and taken back.
     */
    private void checkCanBind() {
        // Only onFail is overridden, so a passing check leaves the screen as it is. A null
        // activity is skipped because the reply may come after detach.
        MKUserCenter.canBindMobileCheck(new BusinessListener(mContext) {
            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                UIUtil.toast(mContext, TextUtils.isEmpty(baseObject.getMsg()) ? "当前帐号不能修改绑定手机" : baseObject.getMsg());
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    private void sendCode(String phone) {
        // Success and failure only show a toast; the typed code is not checked until replace
        // submits it.
        MKUserCenter.sendMsg(phone, SMS_TYPE, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                UIUtil.toast(mContext, "验证码已发送");
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                UIUtil.toast(mContext, TextUtils.isEmpty(baseObject.getMsg()) ? "发送失败" : baseObject.getMsg());
            }
        });
    }

    private void replace() {
        // final because the success callback writes this number into the stored user.
        final String newPhone = et_new_phone.getText().toString().trim();
        String newCode = et_new_code.getText().toString().trim();
        // Null in the no-mobile case, where the old-code row was never built.
        String oldCode = et_old_code == null ? null : et_old_code.getText().toString().trim();
        // The checks run in order old code, new phone, new code and stop at the first failure. For
        // example, an account with a mobile, an empty old code and a bad new number gets only the
        // old-code toast.
        if (et_old_code != null && TextUtils.isEmpty(oldCode)) {
            UIUtil.toast(mContext, "请输入原手机验证码");
            return;
        }
        if (!AndroidUtil.checkPhone(mContext, newPhone)) {
            return;
        }
        if (TextUtils.isEmpty(newCode)) {
            UIUtil.toast(mContext, "请输入新手机验证码");
            return;
        }
        showLoading(true);
        BusinessListener listener = new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                // The in-memory user is updated and saved before the activity check, so the new
                // number is stored even if the fragment has been detached.
                MKUserInfo user = BrileliaLib.getInstance().getGlobalUser();
                user.setMobile(newPhone);
                BrileliaLib.getInstance().saveUserInfo(user);
                // The cast requires SecurityActivity as host; a null activity ends the callback
                // after the user is saved.
                SecurityActivity activity = (SecurityActivity) getActivity();
                if (activity == null) {
                    return;
                }
                // 从个人资料直接进来时没有成功对话框
                if (activity.confirmDialog != null) {
                    activity.showConfirmDialog("绑定手机修改成功");
                } else {
                    UIUtil.toast(mContext, "绑定手机修改成功");
                    // With no dialog on the host, the whole activity is closed after the toast.
                    activity.finish();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                UIUtil.toast(mContext, TextUtils.isEmpty(baseObject.getMsg()) ? "修改失败" : baseObject.getMsg());
            }
        };
        // Branches on oldPhone as captured in onCreateView, not on the current user, so one
        // listener serves both the bind and the replace call.
        if (TextUtils.isEmpty(oldPhone)) {
            // 还没有绑定手机：直接绑定新手机
            MKUserCenter.bind(newPhone, newCode, "", listener);
        } else {
            // Sends both numbers and both codes together with the global user's third-party-login
            // flag.
            MKUserCenter.phoneReplace(newPhone, newCode, oldPhone, oldCode,
                    BrileliaLib.getInstance().getGlobalUser().getIsThirdpartyLogin(), listener);
        }
    }
}
