/*
 * Connects an OItemHolder to its layout. The constructor looks up each of the twelve views by id
 * under source and assigns the matching holder field, and unbind nulls them all. Each lookup
 * throws if the id is missing, and the typed lookups also throw when the view has another type,
 * naming the field in the message. The holder's onBind uses all twelve fields, so each must be
 * found.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class OItemHolder_ViewBinding implements Unbinder {
  private OItemHolder target;

  @UiThread
  public OItemHolder_ViewBinding(OItemHolder target, View source) {
    this.target = target;

    target.itemImg = Utils.findRequiredViewAsType(source, R.id.itemImg, "field 'itemImg'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.skuDesc = Utils.findRequiredViewAsType(source, R.id.skuDesc, "field 'skuDesc'", TextView.class);
    target.itemNum = Utils.findRequiredViewAsType(source, R.id.itemNum, "field 'itemNum'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.itemPrice, "field 'itemPrice'", TextView.class);
    target.itemTax = Utils.findRequiredViewAsType(source, R.id.itemTax, "field 'itemTax'", TextView.class);
    target.tv_marketings = Utils.findRequiredViewAsType(source, R.id.tv_marketings, "field 'tv_marketings'", TextView.class);
    target.serviceContainer = Utils.findRequiredViewAsType(source, R.id.serviceContainer, "field 'serviceContainer'", LinearLayout.class);
    target.itemLay = Utils.findRequiredViewAsType(source, R.id.itemLay, "field 'itemLay'", LinearLayout.class);
    // topDivider is a plain View field, so this lookup checks only that the view exists, not its
    // type.
    target.topDivider = Utils.findRequiredView(source, R.id.topDivider, "field 'topDivider'");
    target.tv_pinkage = Utils.findRequiredViewAsType(source, R.id.tv_pinkage, "field 'tv_pinkage'", TextView.class);
    target.tv_promotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tv_promotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OItemHolder target = this.target;
    // Clearing target first makes any second call to unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the holder's view fields are null, so binding it again would fail on the
    // first view it touches.
    target.itemImg = null;
    target.itemName = null;
    target.skuDesc = null;
    target.itemNum = null;
    target.itemPrice = null;
    target.itemTax = null;
    target.tv_marketings = null;
    target.serviceContainer = null;
    target.itemLay = null;
    target.topDivider = null;
    target.tv_pinkage = null;
    target.tv_promotion = null;
  }
}
