/*
 * Connects each view field of an OOrderSummaryHolder to the view with the matching id inside the
 * source view, and clears those fields again on unbind. The constructor must run on the UI thread
 * before onBind reads the fields. findRequiredViewAsType fails at once if an id is missing from
 * the layout or the view has another type. Each binding can be unbound only once.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class OOrderSummaryHolder_ViewBinding implements Unbinder {
  private OOrderSummaryHolder target;

  @UiThread
  public OOrderSummaryHolder_ViewBinding(OOrderSummaryHolder target, View source) {
    // Kept so that unbind knows which holder to clear; setting it to null afterwards marks the
    // binding as spent.
    this.target = target;

    target.tv_product_fee = Utils.findRequiredViewAsType(source, R.id.tv_product_fee, "field 'tv_product_fee'", TextView.class);
    target.tv_discount_fee = Utils.findRequiredViewAsType(source, R.id.tv_discount_fee, "field 'tv_discount_fee'", TextView.class);
    target.tv_tax_fee = Utils.findRequiredViewAsType(source, R.id.tv_tax_fee, "field 'tv_tax_fee'", TextView.class);
    target.tv_delivery_fee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tv_delivery_fee'", TextView.class);
    target.tv_total_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tv_total_fee'", TextView.class);
    target.ll_discount_fee = Utils.findRequiredViewAsType(source, R.id.ll_discount_fee, "field 'll_discount_fee'", LinearLayout.class);
    target.ll_tax_fee = Utils.findRequiredViewAsType(source, R.id.ll_tax_fee, "field 'll_tax_fee'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OOrderSummaryHolder target = this.target;
    // A second call throws instead of silently doing nothing, which exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the layout be collected even if the holder object itself
    // is still referenced.
    target.tv_product_fee = null;
    target.tv_discount_fee = null;
    target.tv_tax_fee = null;
    target.tv_delivery_fee = null;
    target.tv_total_fee = null;
    target.ll_discount_fee = null;
    target.ll_tax_fee = null;
  }
}
