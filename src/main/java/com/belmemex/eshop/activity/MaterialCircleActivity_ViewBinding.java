package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Binds the views of MaterialCircleActivity and releases them in unbind.
 */
public class MaterialCircleActivity_ViewBinding implements Unbinder {
  private MaterialCircleActivity target;

  @UiThread
  public MaterialCircleActivity_ViewBinding(MaterialCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialCircleActivity_ViewBinding(MaterialCircleActivity target, View source) {
    this.target = target;

    target.tabMaterial = Utils.findRequiredViewAsType(source, R.id.tab_material, "field 'tabMaterial'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMaterial = null;
    target.viewPager = null;
  }
}
