package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views and click handlers of LoginWechatActivity and releases them in unbind.
 */
public class LoginWechatActivity_ViewBinding implements Unbinder {
  private LoginWechatActivity target;

  private View boundBtnCancel;
  private View boundBtnLogin;
  private View boundBtnPasswordLogin;
  private View boundBtnQqLogin;
  private View boundBtnAlipayLogin;

  @UiThread
  public LoginWechatActivity_ViewBinding(LoginWechatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWechatActivity_ViewBinding(final LoginWechatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    boundBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", LinearLayout.class);
    boundBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_password_login, "field 'btnPasswordLogin' and method 'onViewClicked'");
    target.btnPasswordLogin = Utils.castView(view, R.id.btn_password_login, "field 'btnPasswordLogin'", TextView.class);
    boundBtnPasswordLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_login, "field 'btnQqLogin' and method 'onViewClicked'");
    target.btnQqLogin = Utils.castView(view, R.id.btn_qq_login, "field 'btnQqLogin'", TextView.class);
    boundBtnQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay_login, "field 'btnAlipayLogin' and method 'onViewClicked'");
    target.btnAlipayLogin = Utils.castView(view, R.id.btn_alipay_login, "field 'btnAlipayLogin'", TextView.class);
    boundBtnAlipayLogin = view;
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
    LoginWechatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnLogin = null;
    target.btnPasswordLogin = null;
    target.btnQqLogin = null;
    target.btnAlipayLogin = null;

    boundBtnCancel.setOnClickListener(null);
    boundBtnCancel = null;
    boundBtnLogin.setOnClickListener(null);
    boundBtnLogin = null;
    boundBtnPasswordLogin.setOnClickListener(null);
    boundBtnPasswordLogin = null;
    boundBtnQqLogin.setOnClickListener(null);
    boundBtnQqLogin = null;
    boundBtnAlipayLogin.setOnClickListener(null);
    boundBtnAlipayLogin = null;
  }
}
