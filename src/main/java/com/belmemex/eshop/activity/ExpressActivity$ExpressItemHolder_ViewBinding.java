/*
 * Binds the views of one delivery row holder to its fields, and clears them again. The constructor
 * looks up each view by id in the row's root view and stores it in the matching holder field.
 * unbind reverses this, and it may run only once per binding. The holder has no usable views
 * before the constructor runs or after unbind.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class ExpressActivity$ExpressItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled. It is set to null in unbind, which is how a second
   * unbind call is detected.
   */
  private ExpressActivity.ExpressItemHolder target;

  @UiThread
  public ExpressActivity$ExpressItemHolder_ViewBinding(ExpressActivity.ExpressItemHolder target,
                                                       View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type. The quoted field name is used in that error message. A layout change that
    // drops or retypes one of these ids therefore fails when the row is created, not later.
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.ll_track = Utils.findRequiredViewAsType(source, R.id.ll_track, "field 'll_track'", LinearLayout.class);
    target.ll_wl = Utils.findRequiredViewAsType(source, R.id.ll_wl, "field 'll_wl'", LinearLayout.class);
    target.tv_com = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'tv_com'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.ll_ss = Utils.findRequiredViewAsType(source, R.id.ll_ss, "field 'll_ss'", LinearLayout.class);
    target.tv_send_shop = Utils.findRequiredViewAsType(source, R.id.tv_send_shop, "field 'tv_send_shop'", TextView.class);
    target.tv_arrived_time = Utils.findRequiredViewAsType(source, R.id.tv_arrived_time, "field 'tv_arrived_time'", TextView.class);
    target.tv_delivery_name = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tv_delivery_name'", TextView.class);
    target.tv_delivery_tel = Utils.findRequiredViewAsType(source, R.id.tv_delivery_tel, "field 'tv_delivery_tel'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressActivity.ExpressItemHolder target = this.target;
    // The target is cleared before the fields, so a second call, or a subclass that calls super
    // twice, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the holder no longer references the row's views.
    target.ll_product = null;
    target.iv_product = null;
    target.tv_order_title = null;
    target.tv_order_num = null;
    target.ll_track = null;
    target.ll_wl = null;
    target.tv_com = null;
    target.tv_order_id = null;
    target.ll_ss = null;
    target.tv_send_shop = null;
    target.tv_arrived_time = null;
    target.tv_delivery_name = null;
    target.tv_delivery_tel = null;
    target.listView = null;
  }
}
