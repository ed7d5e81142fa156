/*
 * Binds PlateChooseFragment's bl_tips layout and tv_confirm text view from the source view and
 * sends confirm clicks to target.onClick. unbind reverses this once, and a second call throws.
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
import com.brilelia.uikit.component.BrickLayout;

/**
 * Binds the views and click handlers of PlateChooseFragment and releases them in unbind.
 */
public class PlateChooseFragment_ViewBinding implements Unbinder {
  private PlateChooseFragment target;

  private View boundTvConfirm;

  @UiThread
  public PlateChooseFragment_ViewBinding(final PlateChooseFragment target, View source) {
    this.target = target;

    View view;
    target.bl_tips = Utils.findRequiredViewAsType(source, R.id.bl_tips, "field 'bl_tips'", BrickLayout.class);
    // One lookup serves both the field and the click handler: castView checks the type for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    boundTvConfirm = view;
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
    PlateChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bl_tips = null;
    target.tv_confirm = null;

    // The listener is cleared so the view no longer refers to the fragment once it is unbound.
    boundTvConfirm.setOnClickListener(null);
    boundTvConfirm = null;
  }
}
