/*
 * Binds GoodsNameViewHolder's single text field to R.id.tv_goods_name in the item view and clears
 * it on unbind. The lookup throws if the id is missing or is not a TextView. A second unbind
 * throws because the target is already null.
 */
package com.belmemex.eshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class GoodsNameAdapter$GoodsNameViewHolder_ViewBinding implements Unbinder {
  private GoodsNameAdapter.GoodsNameViewHolder target;

  @UiThread
  public GoodsNameAdapter$GoodsNameViewHolder_ViewBinding(GoodsNameAdapter.GoodsNameViewHolder target,
      View source) {
    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsNameAdapter.GoodsNameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
  }
}
