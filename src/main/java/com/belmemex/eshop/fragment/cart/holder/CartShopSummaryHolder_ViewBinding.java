/*
 * Assigns the five views of a cart shop summary row onto CartShopSummaryHolder from the item view:
 * total, tax, the tax row layout, discount and original price. unbind clears them again. There are
 * no click handlers, so unbind only drops references.
 */
package com.belmemex.eshop.fragment.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views of CartShopSummaryHolder and releases them in unbind.
 */
public class CartShopSummaryHolder_ViewBinding implements Unbinder {
  private CartShopSummaryHolder target;

  @UiThread
  public CartShopSummaryHolder_ViewBinding(CartShopSummaryHolder target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_tax_price = Utils.findRequiredViewAsType(source, R.id.tv_tax_price, "field 'tv_tax_price'", TextView.class);
    target.rl_tax = Utils.findRequiredViewAsType(source, R.id.rl_tax, "field 'rl_tax'", RelativeLayout.class);
    target.tv_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tv_discount_price'", TextView.class);
    target.tv_org_price = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'tv_org_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartShopSummaryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws.
    this.target = null;

    target.tv_total_price = null;
    target.tv_tax_price = null;
    target.rl_tax = null;
    target.tv_discount_price = null;
    target.tv_org_price = null;
  }
}
