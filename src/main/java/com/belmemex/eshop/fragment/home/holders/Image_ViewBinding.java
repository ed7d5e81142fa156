/*
 * Stores the ImageView with id image on Image and clears it in unbind. A second unbind throws.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views of Image and releases them in unbind.
 */
public class Image_ViewBinding implements Unbinder {
  private Image target;

  @UiThread
  public Image_ViewBinding(Image target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Image target = this.target;
    // Throwing on a null target keeps a second unbind from passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
