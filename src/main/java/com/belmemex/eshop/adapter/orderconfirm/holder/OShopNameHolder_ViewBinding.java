/*
 * Finds the TextView with id shopName in the source view and stores it in the holder's
 * tv_shop_name field, because the field name and the id differ. unbind clears both the field and
 * the target, and a second call throws IllegalStateException.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class OShopNameHolder_ViewBinding implements Unbinder {
  private OShopNameHolder target;

  @UiThread
  public OShopNameHolder_ViewBinding(OShopNameHolder target, View source) {
    this.target = target;

    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'tv_shop_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OShopNameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_name = null;
  }
}
