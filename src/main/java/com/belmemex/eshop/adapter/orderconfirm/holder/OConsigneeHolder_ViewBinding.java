/*
 * Connects an OConsigneeHolder to its layout. The constructor finds each of the six views by id
 * under source and stores it in the matching holder field, and unbind later clears those fields. A
 * missing id or a view of the wrong type makes the lookup throw, with the field name in the
 * message.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class OConsigneeHolder_ViewBinding implements Unbinder {
  private OConsigneeHolder target;

  @UiThread
  public OConsigneeHolder_ViewBinding(OConsigneeHolder target, View source) {
    this.target = target;

    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consigneeName, "field 'consigneeName'", TextView.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
    target.addressArea = Utils.findRequiredViewAsType(source, R.id.addressArea, "field 'addressArea'", TextView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'addressDetail'", TextView.class);
    target.emptyAddress = Utils.findRequiredViewAsType(source, R.id.emptyAddress, "field 'emptyAddress'", RelativeLayout.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OConsigneeHolder target = this.target;
    // Clearing target before the fields means a second unbind call fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views; onBind would hit null views
    // if called after this.
    target.consigneeName = null;
    target.consigneePhone = null;
    target.addressArea = null;
    target.addressDetail = null;
    target.emptyAddress = null;
    target.addressLayout = null;
  }
}
