/*
 * Stores the GridView with id gridView on FourItemNav and clears it in unbind. A second unbind
 * throws.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views of FourItemNav and releases them in unbind.
 */
public class FourItemNav_ViewBinding implements Unbinder {
  private FourItemNav target;

  @UiThread
  public FourItemNav_ViewBinding(FourItemNav target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a GridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourItemNav target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
