package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views and click handlers of RegisterActivity and releases them in unbind.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View boundTvSendMsg;
  private View boundTvCallPhone;
  private View boundTvRegister;
  private View boundIvPasswordView;
  private View boundBtnInviteCode;
  private View boundTvUserAgreement;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tv_send_msg' and method 'onClick'");
    target.tv_send_msg = Utils.castView(view, R.id.tv_send_msg, "field 'tv_send_msg'", TextView.class);
    boundTvSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tv_call_phone' and method 'onClick'");
    target.tv_call_phone = Utils.castView(view, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
    boundTvCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_sms_text = Utils.findRequiredViewAsType(source, R.id.et_sms_text, "field 'et_sms_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    boundTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_view, "field 'iv_password_view' and method 'onClick'");
    target.iv_password_view = Utils.castView(view, R.id.iv_password_view, "field 'iv_password_view'", ImageView.class);
    boundIvPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_invite_code = Utils.findRequiredView(source, R.id.ll_invite_code, "field 'll_invite_code'");
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    target.view_invite_code_line = Utils.findRequiredView(source, R.id.view_invite_code_line, "field 'view_invite_code_line'");
    view = Utils.findRequiredView(source, R.id.btn_invite_code, "method 'onClick'");
    boundBtnInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    boundTvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send_msg = null;
    target.tv_call_phone = null;
    target.et_phone = null;
    target.et_password = null;
    target.et_sms_text = null;
    target.tv_register = null;
    target.iv_password_view = null;
    target.ll_invite_code = null;
    target.et_invite_code = null;
    target.view_invite_code_line = null;

    boundTvSendMsg.setOnClickListener(null);
    boundTvSendMsg = null;
    boundTvCallPhone.setOnClickListener(null);
    boundTvCallPhone = null;
    boundTvRegister.setOnClickListener(null);
    boundTvRegister = null;
    boundIvPasswordView.setOnClickListener(null);
    boundIvPasswordView = null;
    boundBtnInviteCode.setOnClickListener(null);
    boundBtnInviteCode = null;
    boundTvUserAgreement.setOnClickListener(null);
    boundTvUserAgreement = null;
  }
}
