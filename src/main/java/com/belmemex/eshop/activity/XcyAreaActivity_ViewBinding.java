package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Binds the views of XcyAreaActivity and releases them in unbind.
 */
public class XcyAreaActivity_ViewBinding implements Unbinder {
  private XcyAreaActivity target;

  @UiThread
  public XcyAreaActivity_ViewBinding(XcyAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XcyAreaActivity_ViewBinding(XcyAreaActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.sticky_stick, "field 'indicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sticky_footer, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XcyAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.indicatorView = null;
    target.viewPager = null;
  }
}
