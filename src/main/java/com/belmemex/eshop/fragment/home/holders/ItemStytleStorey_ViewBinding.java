/*
 * Connects ItemStytleStorey's views from an inflated source view and releases them in unbind. The
 * constructor looks up the strip, the arrow button and the cover, and throws if a required id is
 * missing or has the wrong type. Arrow clicks are routed to target.onClick through a debouncing
 * listener. unbind works only once: it clears the fields and the click listener, and a second call
 * throws IllegalStateException.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.belmemex.eshop.R;

/**
 * Provides unbinding for {@link ItemStytleStorey}.
 */
public class ItemStytleStorey_ViewBinding implements Unbinder {

  private ItemStytleStorey target;

  /**
   * Kept so unbind can still detach the click listener after the target's field has been cleared.
   */
  private View btnArrowDownView;

  @UiThread
  public ItemStytleStorey_ViewBinding(final ItemStytleStorey target, View source) {
    this.target = target;

    View view;
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.scrollIndicatorView, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_arrow_down, "field 'btn_arrow_down' and method 'onClick'");
    target.btn_arrow_down = Utils.castView(view, R.id.btn_arrow_down, "field 'btn_arrow_down'", IconFontTextView.class);
    btnArrowDownView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so the popup
    // isn't opened several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_cover = Utils.findRequiredView(source, R.id.tv_cover, "field 'tv_cover'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemStytleStorey target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails the check above.
    this.target = null;

    target.scrollIndicatorView = null;
    target.btn_arrow_down = null;
    target.tv_cover = null;

    btnArrowDownView.setOnClickListener(null);
    btnArrowDownView = null;
  }
}
