/*
 * Wires one coupon list row to its ViewHolder. The constructor looks up each view by id inside the
 * inflated row and stores it in the matching holder field. Four of those views also get a click
 * listener that forwards to the holder's onClick, and they are kept here so unbind can detach
 * their listeners. The constructor must run on the UI thread before the holder is used, and unbind
 * may run only once.
 */
package com.belmemex.eshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

public class MKCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MKCouponAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the QR code view's click listener; the other three View fields
   * serve the same purpose for their views.
   */
  private View qrCodeView;

  private View useNowView;

  private View areaView;

  private View refuseReasonView;

  @UiThread
  public MKCouponAdapter$ViewHolder_ViewBinding(final MKCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the row
    // layout or the view has another type, so the layout must contain every id bound here.
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.tv_no_limit = Utils.findRequiredViewAsType(source, R.id.tv_no_limit, "field 'tv_no_limit'", TextView.class);
    target.tv_c_name = Utils.findRequiredViewAsType(source, R.id.tv_c_name, "field 'tv_c_name'", TextView.class);
    // Clickable views are first found as a plain View and then cast, so the same object takes both
    // the field value and the listener.
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "field 'tv_qr_code' and method 'onClick'");
    target.tv_qr_code = Utils.castView(view, R.id.tv_qr_code, "field 'tv_qr_code'", TextView.class);
    qrCodeView = view;
    // The debouncing listener filters rapid repeated taps before passing the view to onClick,
    // which then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_icon_color = Utils.findRequiredViewAsType(source, R.id.tv_icon_color, "field 'tv_icon_color'", TextView.class);
    target.tv_c_num = Utils.findRequiredViewAsType(source, R.id.tv_c_num, "field 'tv_c_num'", TextView.class);
    target.tv_c_zhe = Utils.findRequiredViewAsType(source, R.id.tv_c_zhe, "field 'tv_c_zhe'", TextView.class);
    target.tv_c_des = Utils.findRequiredViewAsType(source, R.id.tv_c_des, "field 'tv_c_des'", TextView.class);
    target.tv_c_intro = Utils.findRequiredViewAsType(source, R.id.tv_c_intro, "field 'tv_c_intro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_usenow, "field 'tv_usenow' and method 'onClick'");
    target.tv_usenow = Utils.castView(view, R.id.tv_usenow, "field 'tv_usenow'", TextView.class);
    useNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_c_area, "field 'tv_c_area' and method 'onClick'");
    target.tv_c_area = Utils.castView(view, R.id.tv_c_area, "field 'tv_c_area'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_c_validate = Utils.findRequiredViewAsType(source, R.id.tv_c_validate, "field 'tv_c_validate'", TextView.class);
    target.iv_used = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'iv_used'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_refuse_reason, "field 'iv_refuse_reason' and method 'onClick'");
    // Cast to IconFontTextView, unlike the plain TextView fields above, so the layout view must be
    // of that type.
    target.iv_refuse_reason = Utils.castView(view, R.id.iv_refuse_reason, "field 'iv_refuse_reason'", IconFontTextView.class);
    refuseReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_arrow_right = Utils.findRequiredViewAsType(source, R.id.tv_arrow_right, "field 'tv_arrow_right'", IconFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MKCouponAdapter.ViewHolder target = this.target;
    // Stops a repeated unbind, since target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top = null;
    target.tv_no_limit = null;
    target.tv_c_name = null;
    target.tv_qr_code = null;
    target.tv_icon_color = null;
    target.tv_c_num = null;
    target.tv_c_zhe = null;
    target.tv_c_des = null;
    target.tv_c_intro = null;
    target.tv_usenow = null;
    target.tv_c_area = null;
    target.tv_c_validate = null;
    target.iv_used = null;
    target.iv_refuse_reason = null;
    target.tv_arrow_right = null;

    // Clearing the listeners drops the anonymous classes that hold a reference to the holder.
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    useNowView.setOnClickListener(null);
    useNowView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    refuseReasonView.setOnClickListener(null);
    refuseReasonView = null;
  }
}
