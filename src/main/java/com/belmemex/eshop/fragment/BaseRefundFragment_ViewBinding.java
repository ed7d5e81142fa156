/*
 * ButterKnife binding for BaseRefundFragment: the constructor looks up each annotated view by id
 * in the inflated layout and stores it in the fragment's fields, and unbind() nulls those fields
 * again.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class BaseRefundFragment_ViewBinding implements Unbinder {
  private BaseRefundFragment target;

  @UiThread
  public BaseRefundFragment_ViewBinding(BaseRefundFragment target, View source) {
    this.target = target;

    target.layout_reason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'layout_reason'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    // The TextView field tv_service is bound to the view with id spinner_service.
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.spinner_service, "field 'tv_service'", TextView.class);
    target.tv_max_amount = Utils.findRequiredViewAsType(source, R.id.tv_max_amount, "field 'tv_max_amount'", TextView.class);
    target.ed_amount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'ed_amount'", EditText.class);
    target.ed_desc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'ed_desc'", EditText.class);
    target.layout_item_state = Utils.findRequiredViewAsType(source, R.id.layout_item_state, "field 'layout_item_state'", LinearLayout.class);
    target.layout_amount = Utils.findRequiredViewAsType(source, R.id.layout_amount, "field 'layout_amount'", LinearLayout.class);
    target.tv_item_state = Utils.findRequiredViewAsType(source, R.id.tv_item_state, "field 'tv_item_state'", TextView.class);
  }

  /**
   * Clearing target before the fields makes a second unbind() throw instead of passing silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseRefundFragment target = this.target;
    // Throws IllegalStateException on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_reason = null;
    target.tv_reason = null;
    target.tv_service = null;
    target.tv_max_amount = null;
    target.ed_amount = null;
    target.ed_desc = null;
    target.layout_item_state = null;
    target.layout_amount = null;
    target.tv_item_state = null;
  }
}
