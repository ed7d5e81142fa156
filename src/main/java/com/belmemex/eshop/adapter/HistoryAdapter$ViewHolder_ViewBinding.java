/*
 * Binds the four views of a HistoryAdapter row holder by resource id from its item view and clears
 * them again on unbind.
 */
package com.belmemex.eshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view is not of the
    // requested type.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.history_name, "field 'nameView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_int, "field 'priceView'", TextView.class);
    target.goodImage = Utils.findRequiredViewAsType(source, R.id.history_image, "field 'goodImage'", ImageView.class);
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.history_select, "field 'selectImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than passing silently, because the target has already been
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.priceView = null;
    target.goodImage = null;
    target.selectImage = null;
  }
}
