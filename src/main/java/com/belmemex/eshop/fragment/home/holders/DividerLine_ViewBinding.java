/*
 * Binds the DividerLine holder's dividerLine field to the divierline view found inside the
 * holder's root view, and clears that field again on unbind.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class DividerLine_ViewBinding implements Unbinder {
  private DividerLine target;

  @UiThread
  public DividerLine_ViewBinding(DividerLine target, View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.divierline, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DividerLine target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
  }
}
