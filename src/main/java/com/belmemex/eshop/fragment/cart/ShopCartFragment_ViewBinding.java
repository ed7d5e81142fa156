/*
 * Connects ShopCartFragment's view fields to the views in its inflated layout and routes clicks on
 * two of them to the fragment's onClick. The constructor looks up each view by id and fails if one
 * is missing or has the wrong type. It keeps the two clickable views so that unbind can detach
 * their listeners. unbind may run only once, and after it the fragment's view fields are null.
 */
package com.belmemex.eshop.fragment.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.springView.SpringView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.custom.needinflate.CheckButton;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses a null value to detect a second call.
   */
  private ShopCartFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View allSelectLayoutView;
  private View shopCartGoPayView;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    target.cart_title = Utils.findRequiredViewAsType(source, R.id.cart_title, "field 'cart_title'", TitleBar.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // The description string names the field and method and is used in the error if the id is
    // missing from the layout.
    View view = Utils.findRequiredView(source, R.id.all_select_layout, "field 'all_select_layout' and method 'onClick'");
    target.all_select_layout = Utils.castView(view, R.id.all_select_layout, "field 'all_select_layout'", LinearLayout.class);
    allSelectLayoutView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cart_all_select = Utils.findRequiredViewAsType(source, R.id.cart_all_select, "field 'cart_all_select'", CheckButton.class);
    view = Utils.findRequiredView(source, R.id.shop_cart_go_pay, "field 'shop_cart_go_pay' and method 'onClick'");
    target.shop_cart_go_pay = Utils.castView(view, R.id.shop_cart_go_pay, "field 'shop_cart_go_pay'", TextView.class);
    shopCartGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shop_cart_sum_money = Utils.findRequiredViewAsType(source, R.id.shop_cart_sum_money, "field 'shop_cart_sum_money'", TextView.class);
    target.total_tax_fee = Utils.findRequiredViewAsType(source, R.id.total_tax_fee, "field 'total_tax_fee'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.iv_goto_top = Utils.findRequiredViewAsType(source, R.id.iv_goto_top, "field 'iv_goto_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the view fields can still be
    // nulled through it.
    ShopCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cart_title = null;
    target.bottom_layout = null;
    target.all_select_layout = null;
    target.cart_all_select = null;
    target.shop_cart_go_pay = null;
    target.shop_cart_sum_money = null;
    target.total_tax_fee = null;
    target.listView = null;
    target.springView = null;
    target.iv_goto_top = null;

    // Removing the listeners from the views stops them from keeping a reference back to the
    // fragment through the target.
    allSelectLayoutView.setOnClickListener(null);
    allSelectLayoutView = null;
    shopCartGoPayView.setOnClickListener(null);
    shopCartGoPayView = null;
  }
}
