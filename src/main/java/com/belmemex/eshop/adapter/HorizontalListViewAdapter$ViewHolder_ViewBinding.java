/*
 * Wires a HorizontalListViewAdapter row holder to its layout by looking up nine views by id and
 * storing them in the holder's fields. The title and the product image also get click listeners
 * that call the holder's onClick. References to those two clickable views are kept so that unbind
 * can detach their listeners as well as null out every field.
 */
package com.belmemex.eshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class HorizontalListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalListViewAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can remove the click listeners set on these two views.
   */
  private View tvTitleView;
  private View ivProductView;

  @UiThread
  public HorizontalListViewAdapter$ViewHolder_ViewBinding(final HorizontalListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    tvTitleView = view;
    // The debouncing listener ignores a repeat click that arrives in quick succession, so a double
    // tap starts the detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_product, "field 'iv_product' and method 'onClick'");
    target.iv_product = Utils.castView(view, R.id.iv_product, "field 'iv_product'", ImageView.class);
    ivProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.origin_price = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'origin_price'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.short_desc = Utils.findRequiredViewAsType(source, R.id.short_desc, "field 'short_desc'", TextView.class);
    target.tag_img = Utils.findRequiredViewAsType(source, R.id.tag_img, "field 'tag_img'", ImageView.class);
    target.tvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'tvEarn'", TextView.class);
    target.tvEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalListViewAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_price = null;
    target.iv_product = null;
    target.origin_price = null;
    target.tv_state = null;
    target.short_desc = null;
    target.tag_img = null;
    target.tvEarn = null;
    target.tvEarnMoney = null;

    // Detaching the listeners releases the holder they capture.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivProductView.setOnClickListener(null);
    ivProductView = null;
  }
}
