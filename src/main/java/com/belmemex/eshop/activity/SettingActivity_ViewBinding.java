package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views and click handlers of SettingActivity and releases them in unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View boundLogout;
  private View boundLytInfo;
  private View boundLytSecurity;
  private View boundLytIdentify;
  private View boundLytAdvice;
  private View boundLytClean;
  private View boundUpdateLayout;
  private View boundLytIdInfo;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logout, "field 'logoutView' and method 'onClick'");
    target.logoutView = Utils.castView(view, R.id.logout, "field 'logoutView'", TextView.class);
    boundLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_info, "field 'lyt_info' and method 'onClick'");
    target.lyt_info = Utils.castView(view, R.id.lyt_info, "field 'lyt_info'", RelativeLayout.class);
    boundLytInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_security, "field 'lyt_security' and method 'onClick'");
    target.lyt_security = Utils.castView(view, R.id.lyt_security, "field 'lyt_security'", RelativeLayout.class);
    boundLytSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_identify, "field 'lyt_identify' and method 'onClick'");
    target.lyt_identify = Utils.castView(view, R.id.lyt_identify, "field 'lyt_identify'", RelativeLayout.class);
    boundLytIdentify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_advice, "field 'lyt_advice' and method 'onClick'");
    target.lyt_advice = Utils.castView(view, R.id.lyt_advice, "field 'lyt_advice'", RelativeLayout.class);
    boundLytAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_clean, "field 'lyt_clean' and method 'onClick'");
    target.lyt_clean = Utils.castView(view, R.id.lyt_clean, "field 'lyt_clean'", RelativeLayout.class);
    boundLytClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_layout, "field 'update_layout' and method 'onClick'");
    target.update_layout = Utils.castView(view, R.id.update_layout, "field 'update_layout'", RelativeLayout.class);
    boundUpdateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_cache_size = Utils.findRequiredViewAsType(source, R.id.text_cache_size, "field 'text_cache_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_idInfo, "field 'lyt_idInfo' and method 'onClick'");
    target.lyt_idInfo = Utils.castView(view, R.id.lyt_idInfo, "field 'lyt_idInfo'", RelativeLayout.class);
    boundLytIdInfo = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutView = null;
    target.lyt_info = null;
    target.lyt_security = null;
    target.lyt_identify = null;
    target.lyt_advice = null;
    target.lyt_clean = null;
    target.update_layout = null;
    target.text_cache_size = null;
    target.lyt_idInfo = null;

    boundLogout.setOnClickListener(null);
    boundLogout = null;
    boundLytInfo.setOnClickListener(null);
    boundLytInfo = null;
    boundLytSecurity.setOnClickListener(null);
    boundLytSecurity = null;
    boundLytIdentify.setOnClickListener(null);
    boundLytIdentify = null;
    boundLytAdvice.setOnClickListener(null);
    boundLytAdvice = null;
    boundLytClean.setOnClickListener(null);
    boundLytClean = null;
    boundUpdateLayout.setOnClickListener(null);
    boundUpdateLayout = null;
    boundLytIdInfo.setOnClickListener(null);
    boundLytIdInfo = null;
  }
}
