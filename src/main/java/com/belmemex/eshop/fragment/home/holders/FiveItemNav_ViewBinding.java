/*
 * Stores the view with id gridView on FiveItemNav as a RecyclerView and clears it in unbind. A
 * second unbind throws.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views of FiveItemNav and releases them in unbind.
 */
public class FiveItemNav_ViewBinding implements Unbinder {
  private FiveItemNav target;

  @UiThread
  public FiveItemNav_ViewBinding(FiveItemNav target, View source) {
    this.target = target;

    // Here the view must be a RecyclerView, while the other nav bindings ask for a GridView under
    // the same id. A layout with a different type under this id throws at bind time.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiveItemNav target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
