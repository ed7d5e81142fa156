/*
 * The constructor looks up three required views by id in the inflated source view and writes them
 * into the target fragment's fields. unbind nulls the same fields and the stored target, so the
 * fragment no longer holds those views. The constructor must run after the layout is inflated.
 */
package com.belmemex.eshop.fragment.messagecenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.brilelia.uikit.component.springView.SpringView;

/**
 * Binds the views of MCCouponDetailFragment and releases them in unbind.
 */
public class MCCouponDetailFragment_ViewBinding implements Unbinder {
  private MCCouponDetailFragment target;

  @UiThread
  public MCCouponDetailFragment_ViewBinding(MCCouponDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. The layout ids and the field types must therefore change together.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.iv_goto_top = Utils.findRequiredViewAsType(source, R.id.iv_goto_top, "field 'iv_goto_top'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCCouponDetailFragment target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call to unbind hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.iv_goto_top = null;
    target.springView = null;
  }
}
