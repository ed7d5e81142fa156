package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;

/**
 * Binds the views of CouponActivity and releases them in unbind.
 */
public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.coupon_left = Utils.findRequiredViewAsType(source, R.id.coupon_left, "field 'coupon_left'", RadioButton.class);
    target.coupon_right = Utils.findRequiredViewAsType(source, R.id.coupon_right, "field 'coupon_right'", RadioButton.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.coupon_left = null;
    target.coupon_right = null;
    target.titleBar = null;
    target.listView = null;
  }
}
