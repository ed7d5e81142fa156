/*
 * Binds a cart shop row: the arrow view, the shop name text and the check button are stored on
 * CartShopNameHolder. Taps on the name and on the shop_select_all area both go to the same
 * target.onClick, with the tapped view as the argument. unbind clears fields and listeners once.
 */
package com.belmemex.eshop.fragment.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.needinflate.CheckButton;

/**
 * Binds the views and click handlers of CartShopNameHolder and releases them in unbind.
 */
public class CartShopNameHolder_ViewBinding implements Unbinder {
  private CartShopNameHolder target;

  private View boundTvShopname;
  private View boundShopSelectAll;

  @UiThread
  public CartShopNameHolder_ViewBinding(final CartShopNameHolder target, View source) {
    this.target = target;

    View view;
    // tv_arrow has no type given and is kept as a plain View.
    target.tv_arrow = Utils.findRequiredView(source, R.id.tv_arrow, "field 'tv_arrow'");
    view = Utils.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname' and method 'onClick'");
    target.tv_shopname = Utils.castView(view, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
    boundTvShopname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.select_button = Utils.findRequiredViewAsType(source, R.id.select_button, "field 'select_button'", CheckButton.class);
    // shop_select_all has no field on the holder and is bound only for its click; select_button is
    // a separate view.
    view = Utils.findRequiredView(source, R.id.shop_select_all, "method 'onClick'");
    boundShopSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartShopNameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_arrow = null;
    target.tv_shopname = null;
    target.select_button = null;

    // Both listeners are removed so neither view keeps a reference to the holder.
    boundTvShopname.setOnClickListener(null);
    boundTvShopname = null;
    boundShopSelectAll.setOnClickListener(null);
    boundShopSelectAll = null;
  }
}
