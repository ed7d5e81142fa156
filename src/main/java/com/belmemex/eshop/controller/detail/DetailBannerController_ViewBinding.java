/*
 * Fills the controller's banner (ViewPager), indicator and iv_share_entrance from source. The
 * share entrance's tap goes to the controller's no-argument onClick through a debouncing listener.
 * Only that view gets a listener, so it alone is saved in boundIvShareEntrance. unbind nulls all
 * three fields and then detaches the listener; calling unbind twice throws.
 */
package com.belmemex.eshop.controller.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.brilelia.uikit.component.IndicatorView;

/**
 * Binds the views and click handlers of DetailBannerController and releases them in unbind.
 */
public class DetailBannerController_ViewBinding implements Unbinder {
  private DetailBannerController target;

  private View boundIvShareEntrance;

  @UiThread
  public DetailBannerController_ViewBinding(final DetailBannerController target, View source) {
    this.target = target;

    View view;
    // The layout must contain every one of these ids with the expected type, or
    // findRequiredViewAsType throws.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", IndicatorView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_entrance, "field 'iv_share_entrance' and method 'onClick'");
    target.iv_share_entrance = Utils.castView(view, R.id.iv_share_entrance, "field 'iv_share_entrance'", ImageView.class);
    boundIvShareEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the controller's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailBannerController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the exception above.
    this.target = null;

    target.banner = null;
    target.indicator = null;
    target.iv_share_entrance = null;

    // The listener is removed through the saved view, because target.iv_share_entrance is already
    // null at this point.
    boundIvShareEntrance.setOnClickListener(null);
    boundIvShareEntrance = null;
  }
}
