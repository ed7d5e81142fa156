/*
 * Binds the controller's rv_recommend_items field to the RecyclerView with that id in the source
 * view, failing if the id is absent. unbind nulls the field and throws if it is called a second
 * time.
 */
package com.belmemex.eshop.controller.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class DetailExtraController_ViewBinding implements Unbinder {
  private DetailExtraController target;

  @UiThread
  public DetailExtraController_ViewBinding(DetailExtraController target, View source) {
    this.target = target;

    target.rv_recommend_items = Utils.findRequiredViewAsType(source, R.id.rv_recommend_items, "field 'rv_recommend_items'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailExtraController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the check above.
    this.target = null;

    target.rv_recommend_items = null;
  }
}
