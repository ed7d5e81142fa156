/*
 * Binds the views of an inflated source view onto the fields of a SkuFragment and wires four of
 * them (sku_close, sku_minus, sku_plus, sku_confirm) to the fragment's single onClick method
 * through debouncing listeners. The constructor does all lookups and wiring at once, on the UI
 * thread. It keeps the target and the four clickable views so that unbind can undo the work later.
 * unbind clears every bound field and detaches the listeners, and it can run only once.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class SkuFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; unbind sets it to null, and a second unbind call throws because of
   * that.
   */
  private SkuFragment target;

  /**
   * Kept only so that unbind can remove the click listener from sku_close after the target's own
   * field has been cleared; the next three fields do the same for sku_minus, sku_plus and
   * sku_confirm.
   */
  private View view2131690622;

  private View view2131690632;

  private View view2131690634;

  private View view2131690628;

  @UiThread
  public SkuFragment_ViewBinding(final SkuFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that carries the quoted description if the id is missing from the
    // layout or the view has a different type.
    target.sku_pic = Utils.findRequiredViewAsType(source, R.id.sku_pic, "field 'sku_pic'", ImageView.class);
    // Looks the view up as a plain View first so the same instance can receive both the field
    // assignment and the click listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.sku_close, "field 'sku_close' and method 'onClick'");
    target.sku_close = Utils.castView(view, R.id.sku_close, "field 'sku_close'", ImageView.class);
    view2131690622 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onClick, which must tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    target.sku_title = Utils.findRequiredViewAsType(source, R.id.sku_title, "field 'sku_title'", TextView.class);
    target.sku_desc = Utils.findRequiredViewAsType(source, R.id.sku_desc, "field 'sku_desc'", TextView.class);
    target.sku_price = Utils.findRequiredViewAsType(source, R.id.sku_price, "field 'sku_price'", TextView.class);
    target.money_sign = Utils.findRequiredViewAsType(source, R.id.money_sign, "field 'money_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sku_minus, "field 'sku_minus' and method 'onClick'");
    target.sku_minus = Utils.castView(view, R.id.sku_minus, "field 'sku_minus'", ImageView.class);
    view2131690632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sku_number = Utils.findRequiredViewAsType(source, R.id.sku_number, "field 'sku_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sku_plus, "field 'sku_plus' and method 'onClick'");
    target.sku_plus = Utils.castView(view, R.id.sku_plus, "field 'sku_plus'", ImageView.class);
    view2131690634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sku_confirm, "field 'sku_confirm' and method 'onClick'");
    target.sku_confirm = Utils.castView(view, R.id.sku_confirm, "field 'sku_confirm'", Button.class);
    view2131690628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sku_item_attr = Utils.findRequiredViewAsType(source, R.id.sku_item_attr, "field 'sku_item_attr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sku_pic = null;
    target.sku_close = null;
    target.sku_title = null;
    target.sku_desc = null;
    target.sku_price = null;
    target.money_sign = null;
    target.sku_minus = null;
    target.sku_number = null;
    target.sku_plus = null;
    target.sku_confirm = null;
    target.sku_item_attr = null;

    // Listeners are detached through the views stored here, because the target's fields were
    // already set to null above.
    view2131690622.setOnClickListener(null);
    view2131690622 = null;
    view2131690632.setOnClickListener(null);
    view2131690632 = null;
    view2131690634.setOnClickListener(null);
    view2131690634 = null;
    view2131690628.setOnClickListener(null);
    view2131690628 = null;
  }
}
