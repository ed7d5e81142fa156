/*
 * Wires a CollectEmptyHolder to its row view: the constructor finds the empty_hint view in the
 * source view and stores it in the holder, and unbind sets that field back to null.
 */
package com.belmemex.eshop.fragment.collect.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class CollectEmptyHolder_ViewBinding implements Unbinder {
  private CollectEmptyHolder target;

  @UiThread
  public CollectEmptyHolder_ViewBinding(CollectEmptyHolder target, View source) {
    this.target = target;

    target.emptyHint = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'emptyHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectEmptyHolder target = this.target;
    // A second unbind call throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyHint = null;
  }
}
