package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belmemex.eshop.R;

/**
 * Binds the views of AddressMapActivity and releases them in unbind.
 */
public class AddressMapActivity_ViewBinding implements Unbinder {
  private AddressMapActivity target;

  @UiThread
  public AddressMapActivity_ViewBinding(AddressMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressMapActivity_ViewBinding(AddressMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.search_edit = null;
    target.listView = null;
  }
}
