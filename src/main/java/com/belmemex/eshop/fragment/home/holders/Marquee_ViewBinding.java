/*
 * Stores Marquee's ViewFlipper and ImageView, found by their ids in source, and clears both in
 * unbind. unbind may run only once.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views of Marquee and releases them in unbind.
 */
public class Marquee_ViewBinding implements Unbinder {
  private Marquee target;

  @UiThread
  public Marquee_ViewBinding(Marquee target, View source) {
    this.target = target;

    // The view under flipper must be a ViewFlipper and the view under image an ImageView, or
    // binding throws.
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Marquee target = this.target;
    // The null check on target is what makes a repeated unbind throw instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flipper = null;
    target.image = null;
  }
}
