/*
 * Connects the activity's two TextView fields to the views with the matching ids and sets them
 * back to null on unbind. The one-argument constructor searches from the window's decor view, so
 * the content view must already be set; onCreate calls ButterKnife.bind right after
 * setContentView.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class PaySuccessCYLMActivity_ViewBinding implements Unbinder {
  private PaySuccessCYLMActivity target;

  @UiThread
  public PaySuccessCYLMActivity_ViewBinding(PaySuccessCYLMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessCYLMActivity_ViewBinding(PaySuccessCYLMActivity target, View source) {
    this.target = target;

    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessCYLMActivity target = this.target;
    // Because the first call nulls target, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payMoney = null;
    target.payType = null;
  }
}
