/*
 * Stores QianggouImage's left and right images and its hours, minutes and seconds text views, each
 * found by id in source. unbind clears all five and throws if it is called again.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views of QianggouImage and releases them in unbind.
 */
public class QianggouImage_ViewBinding implements Unbinder {
  private QianggouImage target;

  @UiThread
  public QianggouImage_ViewBinding(QianggouImage target, View source) {
    this.target = target;

    // The layout ids use snake_case (iv_left) while the image fields use camelCase (ivLeft). The
    // lookup uses the id, and the quoted string names the field in errors.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // All five lookups are required, so a layout missing any one of these ids makes construction
    // throw.
    target.tv_hours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tv_hours'", TextView.class);
    target.tv_minutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tv_minutes'", TextView.class);
    target.tv_seconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tv_seconds'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QianggouImage target = this.target;
    // Once target is null, unbind refuses to run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor; any field added there must be nulled here too.
    target.ivLeft = null;
    target.ivRight = null;
    target.tv_hours = null;
    target.tv_minutes = null;
    target.tv_seconds = null;
  }
}
