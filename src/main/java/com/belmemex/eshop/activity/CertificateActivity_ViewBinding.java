/*
 * Binds CertificateActivity's title bar, add row, list panel, fragment container and ListView into
 * its fields, and sends taps on the add row to the activity's onClick. unbind clears those fields
 * and removes the add row's listener, and it may run only once.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;

public class CertificateActivity_ViewBinding implements Unbinder {
  private CertificateActivity target;

  private View rlAddView;

  @UiThread
  public CertificateActivity_ViewBinding(CertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateActivity_ViewBinding(final CertificateActivity target, View source) {
    this.target = target;

    // The layout id title_bar is stored in the field setting_title. The quoted string names that
    // field in the error thrown when the id is missing.
    target.setting_title = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'setting_title'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'onClick'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    rlAddView = view;
    // Debounced, so a quick double tap on the add row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_list = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'view_list'", LinearLayout.class);
    target.lyt_container = Utils.findRequiredViewAsType(source, R.id.lyt_container, "field 'lyt_container'", FrameLayout.class);
    target.certificate_list = Utils.findRequiredViewAsType(source, R.id.certificate_list, "field 'certificate_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_title = null;
    target.rl_add = null;
    target.view_list = null;
    target.lyt_container = null;
    target.certificate_list = null;

    // Removing the listener drops its captured reference to the activity.
    rlAddView.setOnClickListener(null);
    rlAddView = null;
  }
}
