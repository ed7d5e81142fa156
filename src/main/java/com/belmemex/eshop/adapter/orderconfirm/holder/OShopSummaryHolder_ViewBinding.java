/*
 * Connects an order-confirm shop summary holder to its layout by looking up each required child
 * view of a source view and storing it in the holder's fields. Six of those views are also given
 * debounced click listeners that all forward to the holder's single onClick, so that method must
 * tell them apart by the View it receives. The constructor must run before unbind, and unbind may
 * run only once, because it clears the target and then rejects any further call. The binder keeps
 * its own references to the clickable views so it can detach their listeners later.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

public class OShopSummaryHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OShopSummaryHolder target;

  /**
   * Each of the six view fields below keeps a clickable view so unbind can remove its listener.
   * The holder's own fields are only nulled and have no listeners to clear.
   */
  private View deliveryTypeView;

  private View selfPickView;

  private View selfLiftShopView;

  private View timeChooseView;

  private View discountFeeView;

  private View shansongAlertPostfixView;

  @UiThread
  public OShopSummaryHolder_ViewBinding(final OShopSummaryHolder target, View source) {
    this.target = target;

    target.ll_delivery_fee = Utils.findRequiredViewAsType(source, R.id.ll_delivery_fee, "field 'll_delivery_fee'", LinearLayout.class);
    View view;
    // The lookup and the cast are separate steps so the uncast view can be kept for listener
    // removal while the holder gets a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_delivery_type, "field 'll_delivery_type' and method 'onClick'");
    target.ll_delivery_type = Utils.castView(view, R.id.ll_delivery_type, "field 'll_delivery_type'", LinearLayout.class);
    deliveryTypeView = view;
    // The debouncing listener drops a click that comes in while an earlier one is still being
    // handled, then passes the view on to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_delivery_type = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tv_delivery_type'", TextView.class);
    target.tv_delivery_type_arrow = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type_arrow, "field 'tv_delivery_type_arrow'", IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_self_pick, "field 'lyt_self_pick' and method 'onClick'");
    // This field takes the view as a plain View with no cast, so any widget type in the layout
    // fits.
    target.lyt_self_pick = view;
    selfPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_select_self_lift_shop, "field 'lyt_select_self_lift_shop' and method 'onClick'");
    target.lyt_select_self_lift_shop = view;
    selfLiftShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_time_choose, "field 'lyt_time_choose' and method 'onClick'");
    target.lyt_time_choose = view;
    timeChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_delivery_fee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tv_delivery_fee'", TextView.class);
    target.ll_tax_fee = Utils.findRequiredViewAsType(source, R.id.ll_tax_fee, "field 'll_tax_fee'", LinearLayout.class);
    target.tv_tax_fee = Utils.findRequiredViewAsType(source, R.id.tv_tax_fee, "field 'tv_tax_fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discount_fee, "field 'll_discount_fee' and method 'onClick'");
    target.ll_discount_fee = Utils.castView(view, R.id.ll_discount_fee, "field 'll_discount_fee'", LinearLayout.class);
    discountFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_discount_fee = Utils.findRequiredViewAsType(source, R.id.tv_discount_fee, "field 'tv_discount_fee'", TextView.class);
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", TextView.class);
    // The layout id is remark while the field is et_remark, so renaming either side needs this
    // line changed to match.
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'et_remark'", EditText.class);
    target.tv_subTotalAmount = Utils.findRequiredViewAsType(source, R.id.subTotalAmount, "field 'tv_subTotalAmount'", TextView.class);
    target.tv_subTotalCount = Utils.findRequiredViewAsType(source, R.id.subTotalCount, "field 'tv_subTotalCount'", TextView.class);
    target.tv_pickupInput = Utils.findRequiredViewAsType(source, R.id.pickupInput, "field 'tv_pickupInput'", TextView.class);
    target.tv_select_shop = Utils.findRequiredViewAsType(source, R.id.tv_select_shop, "field 'tv_select_shop'", TextView.class);
    target.tv_fast_send_time = Utils.findRequiredViewAsType(source, R.id.fast_send_time, "field 'tv_fast_send_time'", TextView.class);
    target.tv_shansong_alert = Utils.findRequiredViewAsType(source, R.id.tv_shansong_alert, "field 'tv_shansong_alert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shansong_alert_postfix, "field 'tv_shansong_alert_postfix' and method 'onClick'");
    target.tv_shansong_alert_postfix = Utils.castView(view, R.id.tv_shansong_alert_postfix, "field 'tv_shansong_alert_postfix'", TextView.class);
    shansongAlertPostfixView = view;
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
    // The target is copied to a local and the field nulled before any clearing, so a second call
    // finds null and throws IllegalStateException.
    OShopSummaryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every holder field keeps the holder from holding views of a layout it no longer
    // owns.
    target.ll_delivery_fee = null;
    target.ll_delivery_type = null;
    target.tv_delivery_type = null;
    target.tv_delivery_type_arrow = null;
    target.lyt_self_pick = null;
    target.lyt_select_self_lift_shop = null;
    target.lyt_time_choose = null;
    target.tv_delivery_fee = null;
    target.ll_tax_fee = null;
    target.tv_tax_fee = null;
    target.ll_discount_fee = null;
    target.tv_discount_fee = null;
    target.tv_alert = null;
    target.et_remark = null;
    target.tv_subTotalAmount = null;
    target.tv_subTotalCount = null;
    target.tv_pickupInput = null;
    target.tv_select_shop = null;
    target.tv_fast_send_time = null;
    target.tv_shansong_alert = null;
    target.tv_shansong_alert_postfix = null;

    // Listeners are removed because each anonymous listener captures the target, and leaving them
    // would keep the holder reachable through the views.
    deliveryTypeView.setOnClickListener(null);
    deliveryTypeView = null;
    selfPickView.setOnClickListener(null);
    selfPickView = null;
    selfLiftShopView.setOnClickListener(null);
    selfLiftShopView = null;
    timeChooseView.setOnClickListener(null);
    timeChooseView = null;
    discountFeeView.setOnClickListener(null);
    discountFeeView = null;
    shansongAlertPostfixView.setOnClickListener(null);
    shansongAlertPostfixView = null;
  }
}
