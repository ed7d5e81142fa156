/*
 * Stores the GridView with id gridView on ItemStytle3_4 and clears it in unbind. A second unbind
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
 * Binds the views of ItemStytle3_4 and releases them in unbind.
 */
public class ItemStytle3_4_ViewBinding implements Unbinder {
  private ItemStytle3_4 target;

  @UiThread
  public ItemStytle3_4_ViewBinding(ItemStytle3_4 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks gridView or the view under it is not a
    // GridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemStytle3_4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
