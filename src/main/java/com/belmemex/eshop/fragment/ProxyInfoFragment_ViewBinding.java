/*
 * Looks up tv_ok in the source view, stores it as a TextView on ProxyInfoFragment and routes its
 * debounced clicks to target.onClick. unbind clears the field and the listener.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views and click handlers of ProxyInfoFragment and releases them in unbind.
 */
public class ProxyInfoFragment_ViewBinding implements Unbinder {
  private ProxyInfoFragment target;

  /**
   * Held apart from target.tv_ok so the listener can still be removed after the target's field is
   * nulled.
   */
  private View boundTvOk;

  @UiThread
  public ProxyInfoFragment_ViewBinding(final ProxyInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    boundTvOk = view;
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
    ProxyInfoFragment target = this.target;
    // Calling unbind a second time throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;

    boundTvOk.setOnClickListener(null);
    boundTvOk = null;
  }
}
