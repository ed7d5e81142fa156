/*
 * Connects CartMarketingHolder's three text fields and its tap handler to an inflated row. The
 * ll_activity view is looked up only to attach a debouncing listener that calls onClick with no
 * arguments. unbind nulls the fields and detaches that listener, and it may run only once.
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

public class CartMarketingHolder_ViewBinding implements Unbinder {
  private CartMarketingHolder target;

  /**
   * ll_activity has no field in the holder, so this is the only reference kept for removing its
   * listener.
   */
  private View llActivityView;

  @UiThread
  public CartMarketingHolder_ViewBinding(CartMarketingHolder target, View source) {
    this.target = target;

    View view;
    target.tv_promotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tv_promotion'", TextView.class);
    target.tv_activity_group_intro = Utils.findRequiredViewAsType(source, R.id.tv_activity_group_intro, "field 'tv_activity_group_intro'", TextView.class);
    target.tv_activity_more = Utils.findRequiredViewAsType(source, R.id.tv_activity_more, "field 'tv_activity_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'onClick'");
    llActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view, so the tapped view p0 is ignored.
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CartMarketingHolder target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_promotion = null;
    target.tv_activity_group_intro = null;
    target.tv_activity_more = null;

    llActivityView.setOnClickListener(null);
    llActivityView = null;
  }
}
