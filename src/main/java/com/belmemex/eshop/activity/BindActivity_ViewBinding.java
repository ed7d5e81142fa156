package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views and click handlers of BindActivity and releases them in unbind.
 */
public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  private View boundTvSendMsg;
  private View boundTvRegister;
  private View boundTvCallPhone;
  private View boundBtnInviteCode;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    boundTvSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSmsText = Utils.findRequiredViewAsType(source, R.id.et_sms_text, "field 'etSmsText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    boundTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    boundTvCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_invite_code = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'll_invite_code'", LinearLayout.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.view_invite_code_line = Utils.findRequiredView(source, R.id.view_invite_code_line, "field 'view_invite_code_line'");
    view = Utils.findRequiredView(source, R.id.btn_invite_code, "method 'onViewClicked'");
    boundBtnInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvSendMsg = null;
    target.etSmsText = null;
    target.tvRegister = null;
    target.tvCallPhone = null;
    target.ll_invite_code = null;
    target.etInviteCode = null;
    target.view_invite_code_line = null;

    boundTvSendMsg.setOnClickListener(null);
    boundTvSendMsg = null;
    boundTvRegister.setOnClickListener(null);
    boundTvRegister = null;
    boundTvCallPhone.setOnClickListener(null);
    boundTvCallPhone = null;
    boundBtnInviteCode.setOnClickListener(null);
    boundBtnInviteCode = null;
  }
}
