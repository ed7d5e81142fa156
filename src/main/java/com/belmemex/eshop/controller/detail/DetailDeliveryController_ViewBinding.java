/*
 * Binds a DetailDeliveryController's view fields to the views found by id inside a source view.
 * Clicks on the promotion text and on the coupon, promotion and search-entrance rows all go to the
 * controller's single onClick. Each required lookup fails with an exception naming the field when
 * the id is missing from the source layout. The four clickable views are also kept here, so unbind
 * can detach their listeners after it has cleared the controller's fields. unbind may run only
 * once per binding.
 */
package com.belmemex.eshop.controller.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class DetailDeliveryController_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private DetailDeliveryController target;

  /**
   * Kept apart from the controller's field so its listener can still be removed after the field is
   * nulled.
   */
  private View tvPromotionDescView;

  private View llCouponView;

  private View llPromotionView;

  private View llSearchEntranceView;

  @UiThread
  public DetailDeliveryController_ViewBinding(final DetailDeliveryController target, View source) {
    this.target = target;

    View view;
    target.tv_coupon_desc_now = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc_now, "field 'tv_coupon_desc_now'", TextView.class);
    target.tv_coupon_desc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tv_coupon_desc'", TextView.class);
    // The description names both the field and the method, so a missing view's error message
    // covers both uses of this id.
    view = Utils.findRequiredView(source, R.id.tv_promotion_desc, "field 'tv_promotion_desc' and method 'onClick'");
    target.tv_promotion_desc = Utils.castView(view, R.id.tv_promotion_desc, "field 'tv_promotion_desc'", TextView.class);
    tvPromotionDescView = view;
    // Every clickable view calls the same onClick with itself as argument, so the controller must
    // tell the four sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_delivery_desc = Utils.findRequiredViewAsType(source, R.id.tv_delivery_desc, "field 'tv_delivery_desc'", TextView.class);
    target.tv_search_entrance_desc = Utils.findRequiredViewAsType(source, R.id.tv_search_entrance_desc, "field 'tv_search_entrance_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'onClick'");
    target.ll_coupon = Utils.castView(view, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promotion, "field 'll_promotion' and method 'onClick'");
    target.ll_promotion = Utils.castView(view, R.id.ll_promotion, "field 'll_promotion'", LinearLayout.class);
    llPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_entrance, "field 'll_search_entrance' and method 'onClick'");
    target.ll_search_entrance = Utils.castView(view, R.id.ll_search_entrance, "field 'll_search_entrance'", LinearLayout.class);
    llSearchEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Dividers and container rows are bound as plain View with no cast, because only their base
    // View methods are needed.
    target.view_coupon_divider = Utils.findRequiredView(source, R.id.view_coupon_divider, "field 'view_coupon_divider'");
    target.view_promotion_divider = Utils.findRequiredView(source, R.id.view_promotion_divider, "field 'view_promotion_divider'");
    target.tv_search_entrance_header = Utils.findRequiredViewAsType(source, R.id.tv_search_entrance_header, "field 'tv_search_entrance_header'",
      TextView.class);
    target.llAdv = Utils.findRequiredView(source, R.id.ll_adv, "field 'llAdv'");
    target.ivAdv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
    target.viewWideDivider = Utils.findRequiredView(source, R.id.view_wide_divider, "field 'viewWideDivider'");
    target.llDelivery = Utils.findRequiredView(source, R.id.ll_delivery, "field 'llDelivery'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailDeliveryController target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the controller even if
    // a later step fails.
    this.target = null;

    target.tv_coupon_desc_now = null;
    target.tv_coupon_desc = null;
    target.tv_promotion_desc = null;
    target.tv_delivery_desc = null;
    target.tv_search_entrance_desc = null;
    target.ll_coupon = null;
    target.ll_promotion = null;
    target.ll_search_entrance = null;
    target.view_coupon_divider = null;
    target.view_promotion_divider = null;
    target.tv_search_entrance_header = null;
    target.llAdv = null;
    target.ivAdv = null;
    target.viewWideDivider = null;
    target.llDelivery = null;

    // The anonymous listeners capture the final target parameter, so they are removed here to stop
    // the views from keeping the controller reachable.
    tvPromotionDescView.setOnClickListener(null);
    tvPromotionDescView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llPromotionView.setOnClickListener(null);
    llPromotionView = null;
    llSearchEntranceView.setOnClickListener(null);
    llSearchEntranceView = null;
  }
}
