/*
 * Finds each view of the bottom bar by id in the source view, type-checks it and assigns it to the
 * matching field of DetailBottomController. Six of these views also get debouncing click listeners
 * that all forward to the one target.onClick(View), which must tell them apart by the view passed
 * in. unbind clears every field and removes every listener, and it can run only once per binding.
 */
package com.belmemex.eshop.controller.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class DetailBottomController_ViewBinding implements Unbinder {
  private DetailBottomController target;

  /**
   * Each viewNNN field keeps a clickable view so that unbind can remove its listener.
   */
  private View view2131689858;

  private View view2131689860;

  private View view2131689866;

  private View view2131689868;

  private View view2131689863;

  private View view2131689864;

  @UiThread
  public DetailBottomController_ViewBinding(final DetailBottomController target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.fl_kefu, "field 'fl_kefu' and method 'onClick'");
    // castView throws if the found view is not a FrameLayout.
    target.fl_kefu = Utils.castView(view, R.id.fl_kefu, "field 'fl_kefu'", FrameLayout.class);
    view2131689858 = view;
    // Butter Knife's debouncing listener drops a click that follows another too quickly, so a
    // double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_goto_cart, "field 'fl_goto_cart' and method 'onClick'");
    target.fl_goto_cart = Utils.castView(view, R.id.fl_goto_cart, "field 'fl_goto_cart'", FrameLayout.class);
    view2131689860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned; they get no click handler.
    target.tv_msg_num = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tv_msg_num'", TextView.class);
    target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
    target.ll_normal_buying = Utils.findRequiredViewAsType(source, R.id.ll_normal_buying, "field 'll_normal_buying'", LinearLayout.class);
    target.ll_group_buying = Utils.findRequiredViewAsType(source, R.id.ll_group_buying, "field 'll_group_buying'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_self_buy, "field 'll_btn_self_buy' and method 'onClick'");
    target.ll_btn_self_buy = Utils.castView(view, R.id.ll_btn_self_buy, "field 'll_btn_self_buy'", LinearLayout.class);
    view2131689866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_group_buy, "field 'll_btn_group_buy' and method 'onClick'");
    target.ll_btn_group_buy = Utils.castView(view, R.id.ll_btn_group_buy, "field 'll_btn_group_buy'", LinearLayout.class);
    view2131689868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Declared as a Button, so the layout must supply a Button under this id or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btn_add_cart' and method 'onClick'");
    target.btn_add_cart = Utils.castView(view, R.id.btn_add_cart, "field 'btn_add_cart'", Button.class);
    view2131689863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onClick'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    view2131689864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Price, label and sold-out views are only assigned, for the controller to update.
    target.tv_self_buy_price = Utils.findRequiredViewAsType(source, R.id.tv_self_buy_price, "field 'tv_self_buy_price'", TextView.class);
    target.tv_group_buy_price = Utils.findRequiredViewAsType(source, R.id.tv_group_buy_price, "field 'tv_group_buy_price'", TextView.class);
    target.tv_group_buy = Utils.findRequiredViewAsType(source, R.id.tv_group_buy, "field 'tv_group_buy'", TextView.class);
    target.tv_sellout = Utils.findRequiredViewAsType(source, R.id.tv_sellout, "field 'tv_sellout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailBottomController target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer references the controller.
    this.target = null;

    // Nulling the fields lets the controller drop its references to the views.
    target.fl_kefu = null;
    target.fl_goto_cart = null;
    target.tv_msg_num = null;
    target.tv_cart_num = null;
    target.ll_normal_buying = null;
    target.ll_group_buying = null;
    target.ll_btn_self_buy = null;
    target.ll_btn_group_buy = null;
    target.btn_add_cart = null;
    target.btn_buy = null;
    target.tv_self_buy_price = null;
    target.tv_group_buy_price = null;
    target.tv_group_buy = null;
    target.tv_sellout = null;

    // Removing each listener breaks the link from the view back to the controller.
    view2131689858.setOnClickListener(null);
    view2131689858 = null;
    view2131689860.setOnClickListener(null);
    view2131689860 = null;
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
    view2131689863.setOnClickListener(null);
    view2131689863 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
  }
}
