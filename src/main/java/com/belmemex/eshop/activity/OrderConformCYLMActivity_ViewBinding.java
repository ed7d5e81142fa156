/*
 * Connects OrderConformCYLMActivity's view fields to the views in its layout and sends clicks on
 * the address row, both payment rows and the pay button to target.onClick. The constructor does
 * all binding in one pass and keeps the four clickable views. unbind clears every field, detaches
 * those listeners and marks the binding as used, so a second unbind throws.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

public class OrderConformCYLMActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and later calls detect this.
   */
  private OrderConformCYLMActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View rlAddressView;
  private View rlAliPayView;
  private View rlWeixinPayView;
  private View tvPayBtnView;

  @UiThread
  public OrderConformCYLMActivity_ViewBinding(OrderConformCYLMActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConformCYLMActivity_ViewBinding(final OrderConformCYLMActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when the id is not in the layout,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding the view to the
    // activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast to their field type in a single step.
    target.tv_consignee_name = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'tv_consignee_name'", TextView.class);
    target.tv_consignee_phone = Utils.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'tv_consignee_phone'", TextView.class);
    target.tv_address_area = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'tv_address_area'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.iv_item_img = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'iv_item_img'", ImageView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
    target.tv_sku_desc = Utils.findRequiredViewAsType(source, R.id.tv_sku_desc, "field 'tv_sku_desc'", TextView.class);
    target.tv_item_price = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tv_item_price'", TextView.class);
    target.tv_item_num = Utils.findRequiredViewAsType(source, R.id.tv_item_num, "field 'tv_item_num'", TextView.class);
    target.tv_express_fee = Utils.findRequiredViewAsType(source, R.id.tv_express_fee, "field 'tv_express_fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'rl_ali_pay' and method 'onClick'");
    target.rl_ali_pay = Utils.castView(view, R.id.rl_ali_pay, "field 'rl_ali_pay'", RelativeLayout.class);
    rlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin_pay, "field 'rl_weixin_pay' and method 'onClick'");
    target.rl_weixin_pay = Utils.castView(view, R.id.rl_weixin_pay, "field 'rl_weixin_pay'", RelativeLayout.class);
    rlWeixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iftv_select_ali = Utils.findRequiredViewAsType(source, R.id.iftv_select_ali, "field 'iftv_select_ali'", IconFontTextView.class);
    target.iftv_select_weixin = Utils.findRequiredViewAsType(source, R.id.iftv_select_weixin, "field 'iftv_select_weixin'", IconFontTextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_btn, "field 'tv_pay_btn' and method 'onClick'");
    target.tv_pay_btn = Utils.castView(view, R.id.tv_pay_btn, "field 'tv_pay_btn'", TextView.class);
    tvPayBtnView = view;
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
    OrderConformCYLMActivity target = this.target;
    // Guards against a second unbind; the binding cannot be reused after clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above triggers on any later call.
    this.target = null;

    target.rl_address = null;
    target.tv_consignee_name = null;
    target.tv_consignee_phone = null;
    target.tv_address_area = null;
    target.tv_address_detail = null;
    target.iv_item_img = null;
    target.tv_item_name = null;
    target.tv_sku_desc = null;
    target.tv_item_price = null;
    target.tv_item_num = null;
    target.tv_express_fee = null;
    target.rl_ali_pay = null;
    target.rl_weixin_pay = null;
    target.iftv_select_ali = null;
    target.iftv_select_weixin = null;
    target.tv_goods_price = null;
    target.tv_pay_price = null;
    target.tv_pay_btn = null;

    // Removing the listeners releases the anonymous classes that hold target, so the views no
    // longer reference the activity.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlAliPayView.setOnClickListener(null);
    rlAliPayView = null;
    rlWeixinPayView.setOnClickListener(null);
    rlWeixinPayView = null;
    tvPayBtnView.setOnClickListener(null);
    tvPayBtnView = null;
  }
}
