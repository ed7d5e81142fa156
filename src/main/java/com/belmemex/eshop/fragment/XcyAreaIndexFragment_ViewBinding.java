/*
 * Assigns XcyAreaIndexFragment's title bar, spring view and list from the source view; each lookup
 * checks the type and throws if the id is missing. unbind nulls those fields and throws if it is
 * called again.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.brilelia.uikit.component.springView.SpringView;

/**
 * Binds the views of XcyAreaIndexFragment and releases them in unbind.
 */
public class XcyAreaIndexFragment_ViewBinding implements Unbinder {
  private XcyAreaIndexFragment target;

  @UiThread
  public XcyAreaIndexFragment_ViewBinding(XcyAreaIndexFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // The view with id listView must be a RecyclerView, or binding throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  /**
   * unbind only drops the target's references; it does not detach or change the views themselves.
   */
  @Override
  @CallSuper
  public void unbind() {
    XcyAreaIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.springView = null;
    target.listView = null;
  }
}
