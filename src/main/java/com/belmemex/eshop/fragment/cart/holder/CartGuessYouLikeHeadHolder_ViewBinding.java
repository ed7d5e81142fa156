/*
 * Assigns CartGuessYouLikeHeadHolder's tv_content TextView from the item view, throwing if the id
 * is absent or the view has another type, and nulls it in unbind.
 */
package com.belmemex.eshop.fragment.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views of CartGuessYouLikeHeadHolder and releases them in unbind.
 */
public class CartGuessYouLikeHeadHolder_ViewBinding implements Unbinder {
  private CartGuessYouLikeHeadHolder target;

  @UiThread
  public CartGuessYouLikeHeadHolder_ViewBinding(CartGuessYouLikeHeadHolder target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartGuessYouLikeHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat unbind throw at the check above.
    this.target = null;

    target.tv_content = null;
  }
}
