/*
 * Butter Knife binder for the group-buying list fragment: it finds the refresh container, the list
 * and the empty and no-network views by id and assigns them. unbind nulls those four fields.
 * sticky_layout is not handled here, because the fragment finds it in its activity.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.springView.SpringView;
import com.belmemex.eshop.R;

public class GroupBuyingListFragment_ViewBinding implements Unbinder {
  private GroupBuyingListFragment target;

  @UiThread
  public GroupBuyingListFragment_ViewBinding(GroupBuyingListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so the layout must
    // provide all four.
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.rl_no_net = Utils.findRequiredViewAsType(source, R.id.rl_no_net, "field 'rl_no_net'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyingListFragment target = this.target;
    // Guards against a second unbind, since the target reference is dropped right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.listView = null;
    target.ll_empty_view = null;
    target.rl_no_net = null;
  }
}
