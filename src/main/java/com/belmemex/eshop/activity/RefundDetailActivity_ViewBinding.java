/*
 * Connects the annotated view fields of RefundDetailActivity to the views in its layout and clears
 * them again on unbind. Each view is found by id under a source view and cast to its field's type.
 * A missing or mismatched view throws an exception naming the field.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  private RefundDetailActivity target;

  /**
   * Uses the window's decor view as the root for the search, so the content view must already be
   * set. onCreate does this by calling setContentView before binding.
   */
  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.btnCenter = Utils.findRequiredViewAsType(source, R.id.btn_center, "field 'btnCenter'", Button.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    target.tvRefundService = Utils.findRequiredViewAsType(source, R.id.tv_refund_service, "field 'tvRefundService'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundGoods = Utils.findRequiredViewAsType(source, R.id.tv_refund_goods, "field 'tvRefundGoods'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.lvRefund = Utils.findRequiredViewAsType(source, R.id.lv_refund, "field 'lvRefund'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second unbind throws, because target is cleared right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity no longer holds the views. Any use of a field after this
    // fails.
    target.btnRight = null;
    target.btnCenter = null;
    target.btnLeft = null;
    target.btnMore = null;
    target.rlBottom = null;
    target.tvRefundNum = null;
    target.tvRefundTime = null;
    target.tvRefundStatus = null;
    target.tvRefundService = null;
    target.tvRefundReason = null;
    target.tvRefundGoods = null;
    target.tvRefundMoney = null;
    target.lvRefund = null;
  }
}
