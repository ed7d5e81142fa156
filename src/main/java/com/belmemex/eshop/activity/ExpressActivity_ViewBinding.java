package com.belmemex.eshop.activity;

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
 * Binds the views of ExpressActivity and releases them in unbind.
 */
public class ExpressActivity_ViewBinding implements Unbinder {
  private ExpressActivity target;

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.iv_goto_top = Utils.findRequiredViewAsType(source, R.id.iv_goto_top, "field 'iv_goto_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.springView = null;
    target.iv_goto_top = null;
  }
}
