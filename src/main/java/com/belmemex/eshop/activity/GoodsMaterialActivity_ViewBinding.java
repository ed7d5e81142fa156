/*
 * Connects five views from the goods material layout to fields of GoodsMaterialActivity. None of
 * them gets a listener here, so unbind only nulls those fields and clears the stored target,
 * throwing IllegalStateException if called a second time.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.springView.SpringView;
import com.belmemex.eshop.R;

public class GoodsMaterialActivity_ViewBinding implements Unbinder {
  private GoodsMaterialActivity target;

  @UiThread
  public GoodsMaterialActivity_ViewBinding(GoodsMaterialActivity target) {
    // Searches the activity's whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsMaterialActivity_ViewBinding(GoodsMaterialActivity target, View source) {
    this.target = target;

    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.ll_publish_material = Utils.findRequiredViewAsType(source, R.id.ll_publish_material, "field 'll_publish_material'", LinearLayout.class);
    // Bound as a plain View, so no type check is made for this id.
    target.rlEmptyView = Utils.findRequiredView(source, R.id.rl_empty_view, "field 'rlEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMaterialActivity target = this.target;
    // The null target marks bindings already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHead = null;
    target.rvContent = null;
    target.springView = null;
    target.ll_publish_material = null;
    target.rlEmptyView = null;
  }
}
