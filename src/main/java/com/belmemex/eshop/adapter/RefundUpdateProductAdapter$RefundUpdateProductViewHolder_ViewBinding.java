/*
 * Connects a RefundUpdateProductViewHolder to the views of its row. The constructor looks up
 * twelve views by resource id, casts each one to its expected class and stores it in a field of
 * the holder. unbind later clears those same twelve fields. The constructor must run before the
 * holder reads any of its view fields, and unbind may be called only once for each binding.
 */
package com.belmemex.eshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.needinflate.CheckButton;

public class RefundUpdateProductAdapter$RefundUpdateProductViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It is kept only until unbind, and its null state is how
   * a second unbind is detected.
   */
  private RefundUpdateProductAdapter.RefundUpdateProductViewHolder target;

  @UiThread
  public RefundUpdateProductAdapter$RefundUpdateProductViewHolder_ViewBinding(RefundUpdateProductAdapter.RefundUpdateProductViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the row view for the id. It throws an exception carrying the quoted
    // field description when the view is missing or is not of the given class, so a row layout
    // that lacks any of these ids cannot be bound at all.
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    target.itemGoodsSelect = Utils.findRequiredViewAsType(source, R.id.item_goods_select, "field 'itemGoodsSelect'", CheckButton.class);
    target.itemCartSelectLay = Utils.findRequiredViewAsType(source, R.id.item_cart_select_lay, "field 'itemCartSelectLay'", LinearLayout.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.param = Utils.findRequiredViewAsType(source, R.id.param, "field 'param'", TextView.class);
    target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", IconFontTextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tvPlus'", IconFontTextView.class);
    target.llNumberPicker = Utils.findRequiredViewAsType(source, R.id.ll_number_picker, "field 'llNumberPicker'", LinearLayout.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundUpdateProductAdapter.RefundUpdateProductViewHolder target = this.target;
    // The reference is cleared before the fields are nulled, so a repeated call fails here instead
    // of clearing a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder object outlive its row without keeping the row
    // layout reachable through these fields.
    target.divider = null;
    target.itemGoodsSelect = null;
    target.itemCartSelectLay = null;
    target.productImg = null;
    target.name = null;
    target.param = null;
    target.tvMinus = null;
    target.tvSelectNum = null;
    target.tvPlus = null;
    target.llNumberPicker = null;
    target.llNum = null;
    target.price = null;
  }
}
