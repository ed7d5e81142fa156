/*
 * Looks up icon, payName, select and view_line in the row view and stores them, typed, in the
 * OPayTypeHolder's fields. No click listener is set, so unbind only has to null those four fields.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.brilelia.uikit.component.IconFontTextView;

/**
 * Binds the views of OPayTypeHolder and releases them in unbind.
 */
public class OPayTypeHolder_ViewBinding implements Unbinder {
  private OPayTypeHolder target;

  @UiThread
  public OPayTypeHolder_ViewBinding(OPayTypeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // uses the field description in the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.payName = Utils.findRequiredViewAsType(source, R.id.payName, "field 'payName'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", IconFontTextView.class);
    // view_line is stored as a plain View, so no cast is made.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OPayTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind fails with IllegalStateException.
    this.target = null;

    target.icon = null;
    target.payName = null;
    target.select = null;
    target.view_line = null;
  }
}
