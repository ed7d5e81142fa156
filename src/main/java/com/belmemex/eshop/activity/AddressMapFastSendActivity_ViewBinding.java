/*
 * Binds the activity's seven views from its layout to fields and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the search root. Each lookup by id
 * fails at once if the view is absent or of another type, so a layout mismatch surfaces at bind
 * time. unbind nulls every field and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;

public class AddressMapFastSendActivity_ViewBinding implements Unbinder {
  private AddressMapFastSendActivity target;

  @UiThread
  public AddressMapFastSendActivity_ViewBinding(AddressMapFastSendActivity target) {
    // Binding must happen after setContentView, so the decor view already contains the layout
    // being searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressMapFastSendActivity_ViewBinding(AddressMapFastSendActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tv_range'", TextView.class);
    target.tv_go = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tv_go'", TextView.class);
    target.ll_go = Utils.findRequiredViewAsType(source, R.id.ll_go, "field 'll_go'", LinearLayout.class);
    target.rl_store_navigation = Utils.findRequiredViewAsType(source, R.id.rl_store_navigation, "field 'rl_store_navigation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMapFastSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as released before the fields are nulled.
    this.target = null;

    target.mMapView = null;
    target.title_bar = null;
    target.tv_store_name = null;
    target.tv_range = null;
    target.tv_go = null;
    target.ll_go = null;
    target.rl_store_navigation = null;
  }
}
