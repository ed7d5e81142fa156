/*
 * Binds six views of DetailTitlebarController from source: the back, to-home and collect buttons
 * as IconFontTextView, the two share containers as plain Views, and tv_share as a TextView. The
 * first five all send taps to one onClick(View), which receives the clicked view so it can tell
 * them apart. Each tap goes through DebouncingOnClickListener, which drops rapid repeat clicks.
 * Each clickable view is also kept in a bound field so unbind can detach its listener after the
 * controller's fields are nulled. tv_share gets no listener and has no bound field.
 */
package com.belmemex.eshop.controller.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.brilelia.uikit.component.IconFontTextView;

/**
 * Binds the views and click handlers of DetailTitlebarController and releases them in unbind.
 */
public class DetailTitlebarController_ViewBinding implements Unbinder {
  private DetailTitlebarController target;

  /**
   * These hold the views that received listeners, because the controller's own fields are nulled
   * before the listeners are removed.
   */
  private View boundBtnBack;
  private View boundBtnToHome;
  private View boundBtnCollect;
  private View boundViewShareNormal;
  private View boundViewShareActivity;

  @UiThread
  public DetailTitlebarController_ViewBinding(final DetailTitlebarController target, View source) {
    this.target = target;

    View view;
    // If btn_back is missing, the description string appears in the exception.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", IconFontTextView.class);
    boundBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toHome, "field 'btn_toHome' and method 'onClick'");
    target.btn_toHome = Utils.castView(view, R.id.btn_toHome, "field 'btn_toHome'", IconFontTextView.class);
    boundBtnToHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btn_collect' and method 'onClick'");
    target.btn_collect = Utils.castView(view, R.id.btn_collect, "field 'btn_collect'", IconFontTextView.class);
    boundBtnCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_normal, "field 'view_share_normal' and method 'onClick'");
    // No cast is made because the field is a plain View, so any view type with this id is
    // accepted.
    target.view_share_normal = view;
    boundViewShareNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_activity, "field 'view_share_activity' and method 'onClick'");
    target.view_share_activity = view;
    boundViewShareActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required like the others: a missing tv_share id throws here, after the five listeners are
    // already set.
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailTitlebarController target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.btn_toHome = null;
    target.btn_collect = null;
    target.view_share_normal = null;
    target.view_share_activity = null;
    target.tv_share = null;

    // The listeners are removed through the saved views, because the controller's fields are
    // already null at this point.
    boundBtnBack.setOnClickListener(null);
    boundBtnBack = null;
    boundBtnToHome.setOnClickListener(null);
    boundBtnToHome = null;
    boundBtnCollect.setOnClickListener(null);
    boundBtnCollect = null;
    boundViewShareNormal.setOnClickListener(null);
    boundViewShareNormal = null;
    boundViewShareActivity.setOnClickListener(null);
    boundViewShareActivity = null;
  }
}
