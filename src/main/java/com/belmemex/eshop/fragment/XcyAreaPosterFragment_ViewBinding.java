/*
 * Binds four view fields of the poster fragment to views found in an inflated layout, and clears
 * them again later. The constructor fills the fields from `source`, and `unbind` sets them back to
 * null. `unbind` can therefore only follow construction, and only once.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.springView.SpringView;
import com.belmemex.eshop.R;

public class XcyAreaPosterFragment_ViewBinding implements Unbinder {
  private XcyAreaPosterFragment target;

  @UiThread
  public XcyAreaPosterFragment_ViewBinding(XcyAreaPosterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from `source` or the view is not of the given class.
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    XcyAreaPosterFragment target = this.target;
    // A second `unbind` finds `target` already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.listView = null;
    target.rvHead = null;
    target.viewDivider = null;
  }
}
