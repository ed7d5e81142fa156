/*
 * Butter Knife binder that looks up the fragment's four views by id in the inflated layout and
 * stores them in its fields. The constructor must run before the fragment touches those fields,
 * and unbind nulls them again. A second unbind throws instead of passing silently.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.springView.SpringView;
import com.belmemex.eshop.R;

public class GoodsCollectionFragment_ViewBinding implements Unbinder {
  private GoodsCollectionFragment target;

  @UiThread
  public GoodsCollectionFragment_ViewBinding(GoodsCollectionFragment target, View source) {
    this.target = target;

    // The AsType lookup casts the found view and throws if the id is missing from the layout or
    // the view has another type.
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.iv_goto_top = Utils.findRequiredViewAsType(source, R.id.iv_goto_top, "field 'iv_goto_top'", ImageView.class);
    // The progress bar is kept as a plain View, so no cast is done.
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCollectionFragment target = this.target;
    // The target is cleared before the fields, so any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.recyclerView = null;
    target.iv_goto_top = null;
    target.mProgressBar = null;
  }
}
