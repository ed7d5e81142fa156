/*
 * Stores ItemStytle_indexTab's ScrollIndicatorView and GridView, found by their ids in source, and
 * clears both in unbind. A repeated unbind throws.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Binds the views of ItemStytle_indexTab and releases them in unbind.
 */
public class ItemStytle_indexTab_ViewBinding implements Unbinder {
  private ItemStytle_indexTab target;

  @UiThread
  public ItemStytle_indexTab_ViewBinding(ItemStytle_indexTab target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id, or holding another view type under
    // it, fails here instead of when the holder first uses the field.
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.scrollIndicatorView, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemStytle_indexTab target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollIndicatorView = null;
    target.gridView = null;
  }
}
