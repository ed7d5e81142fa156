/*
 * Finds the title and description TextViews in source and stores them on ComponentTitle. unbind
 * clears both fields and may be called only once.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views of ComponentTitle and releases them in unbind.
 */
public class ComponentTitle_ViewBinding implements Unbinder {
  private ComponentTitle target;

  @UiThread
  public ComponentTitle_ViewBinding(ComponentTitle target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.description, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComponentTitle target = this.target;
    // Because target is nulled before the fields are cleared, a repeated unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
  }
}
