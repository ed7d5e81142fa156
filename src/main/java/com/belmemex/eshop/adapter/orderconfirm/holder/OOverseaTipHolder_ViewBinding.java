/*
 * Finds select_comfirm and tv_link in source, casts them into the holder's fields, and routes both
 * taps to the holder's onClick(View). The taps go through DebouncingOnClickListener, which drops
 * rapid repeat clicks. Each clickable view is also kept in a field of this binding, so unbind can
 * detach its listener after the holder's fields are nulled. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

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
 * Binds the views and click handlers of OOverseaTipHolder and releases them in unbind.
 */
public class OOverseaTipHolder_ViewBinding implements Unbinder {
  private OOverseaTipHolder target;

  private View boundSelectComfirm;
  private View boundTvLink;

  @UiThread
  public OOverseaTipHolder_ViewBinding(final OOverseaTipHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.select_comfirm, "field 'select_comfirm' and method 'onClick'");
    target.select_comfirm = Utils.castView(view, R.id.select_comfirm, "field 'select_comfirm'", IconFontTextView.class);
    // Saved here because target.select_comfirm is nulled in unbind, but this view's listener must
    // still be removed afterwards.
    boundSelectComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one onClick serves both views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tv_link' and method 'onClick'");
    target.tv_link = Utils.castView(view, R.id.tv_link, "field 'tv_link'", TextView.class);
    boundTvLink = view;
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
    OOverseaTipHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets a repeated unbind be detected by the check above.
    this.target = null;

    target.select_comfirm = null;
    target.tv_link = null;

    // Removing the listeners stops the views from holding a reference to the holder through the
    // anonymous classes.
    boundSelectComfirm.setOnClickListener(null);
    boundSelectComfirm = null;
    boundTvLink.setOnClickListener(null);
    boundTvLink = null;
  }
}
