/*
 * Looks up the pay tip TextView by id in the source view and assigns it to the holder, then sets
 * it to null on unbind. A missing id or a view of the wrong type throws at lookup, and a second
 * unbind throws IllegalStateException.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class OPayTipHolder_ViewBinding implements Unbinder {
  private OPayTipHolder target;

  @UiThread
  public OPayTipHolder_ViewBinding(OPayTipHolder target, View source) {
    this.target = target;

    target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OPayTipHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay_tip = null;
  }
}
