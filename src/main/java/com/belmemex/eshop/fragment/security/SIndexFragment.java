/*
 * Builds the account-security screen in code. The top row shows the bound mobile and opens the
 * change-mobile screen; below it are three password fields and a save button. Save runs
 * modifyPassword, which checks the inputs locally and then calls the user-center service with the
 * global user's mobile, the new password and the old one. The fragment assumes its host is
 * SecurityActivity and casts getActivity() to reach its title bar, its change-mobile navigation
 * and its success dialog.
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
import com.belmemex.eshop.activity.SecurityActivity;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.UIUtil;

/**
 * 帐号安全首页：修改登录密码（原密码 + 两次新密码），并可进入修改绑定手机。
 * 修改成功后由 SecurityActivity 弹出成功对话框。
 */
public class SIndexFragment extends BaseFragment {

    /**
     * These fields are filled in onCreateView and read by modifyPassword on each save, so
     * onCreateView must have run before save is pressed.
     */
    EditText et_old_password;
    EditText et_new_password;
    EditText et_confirm_password;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same padding value is used on all four sides of the root and on the top and bottom
        // of the mobile row.
        int padding = AndroidUtil.dpToPx(16, mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView mobileRow = new TextView(mContext);
        // The mobile is read once when the view is built. A mobile changed later shows only after
        // the view is recreated.
        String mobile = BrileliaLib.getInstance().getGlobalUser().getMobile();
        // An empty or null mobile shows the not-bound label instead of a number.
        mobileRow.setText("修改绑定手机  " + (TextUtils.isEmpty(mobile) ? "未绑定" : mobile));
        mobileRow.setPadding(0, padding, 0, padding);
        mobileRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cast fails unless the host is SecurityActivity. A new SMMobileFragment goes
                // into the activity's smMobileFragment field before backToMobile is called, so
                // each tap uses a fresh instance.
                SecurityActivity activity = (SecurityActivity) getActivity();
                activity.smMobileFragment = new SMMobileFragment();
                activity.backToMobile();
            }
        });
        root.addView(mobileRow);

        TextView title = new TextView(mContext);
        title.setText("修改登录密码");
        title.setTextColor(Color.BLACK);
        root.addView(title);
        // The three fields are added to root in this order below the title, and the returned
        // references are kept for modifyPassword.
        et_old_password = passwordInput(root, "原密码");
        et_new_password = passwordInput(root, "新密码（6-16位）");
        et_confirm_password = passwordInput(root, "再次输入新密码");
        Button save = new Button(mContext);
        save.setText("确认修改");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPassword();
            }
        });
        root.addView(save);
        return root;
    }

    /**
     * The title is set once the activity exists; the cast again requires SecurityActivity as host.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((SecurityActivity) getActivity()).title_bar.setTitle("帐号安全");
    }

    /**
     * Creates a single-line, masked text field with the given hint, appends it to parent and
     * returns it, so the caller places and keeps the field in one call.
     */
    private EditText passwordInput(LinearLayout parent, String hint) {
        EditText et = new EditText(mContext);
        et.setHint(hint);
        et.setSingleLine();
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        parent.addView(et);
        return et;
    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty old password, new
     * password length outside 6 to 16, then a confirmation that differs. For example, a
     * 5-character new password fails the length check even if the confirmation matches. Only after
     * all checks pass is loading shown and the request sent.
     */
    private void modifyPassword() {
        String oldPassword = et_old_password.getText().toString();
        String newPassword = et_new_password.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            UIUtil.toast(mContext, "请输入原密码");
            return;
        }
        // Nothing is trimmed, so spaces count toward the length. Lengths of 6 and 16 pass, and 5
        // or 17 fail.
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            UIUtil.toast(mContext, "新密码为6-16位");
            return;
        }
        // The confirmation must match exactly, character for character, including any spaces.
        if (!newPassword.equals(et_confirm_password.getText().toString())) {
            UIUtil.toast(mContext, "两次输入的新密码不一致");
            return;
        }
        showLoading(true);
        // The mobile sent is the global user's, not anything typed on this screen. The arguments
        // follow the order mobile, new password, old password.
        MKUserCenter.modifyPassword(BrileliaLib.getInstance().getGlobalUser().getMobile(), newPassword, oldPassword,
                new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        // The reply can arrive after the fragment is detached, when getActivity()
                        // returns null. The check skips the dialog in that case.
                        SecurityActivity activity = (SecurityActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.showConfirmDialog("密码修改成功");
                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                        super.onFail(baseObject);
                        // An empty or null server message falls back to the generic failure text.
                        UIUtil.toast(mContext, TextUtils.isEmpty(baseObject.getMsg()) ? "修改失败" : baseObject.getMsg());
                    }
                });
    }
}
