/*
 * Assigns BbsItemFragment's empty-state layout, no-network ViewStub, content RecyclerView and
 * spring view from the source view. Each lookup has a type check that throws on a missing id or a
 * wrong type, and unbind sets the fields back to null.
 */
package com.belmemex.eshop.fragment.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.brilelia.uikit.component.springView.SpringView;

/**
 * Binds the views of BbsItemFragment and releases them in unbind.
 */
public class BbsItemFragment_ViewBinding implements Unbinder {
  private BbsItemFragment target;

  @UiThread
  public BbsItemFragment_ViewBinding(BbsItemFragment target, View source) {
    this.target = target;

    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rlEmptyView'", RelativeLayout.class);
    // The ViewStub is stored as found; binding does not inflate it.
    target.vs_no_network = Utils.findRequiredViewAsType(source, R.id.vs_no_network, "field 'vs_no_network'", ViewStub.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsItemFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmptyView = null;
    target.vs_no_network = null;
    target.rvContent = null;
    target.springView = null;
  }
}
