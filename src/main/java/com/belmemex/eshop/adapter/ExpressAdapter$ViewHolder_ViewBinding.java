/*
 * Binds the eight view fields of ExpressAdapter.ViewHolder to children of an item view by resource
 * id, and clears them again. The constructor does every lookup at once. unbind drops the holder
 * reference and nulls each field, so it can succeed only once for each binding.
 */
package com.belmemex.eshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class ExpressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpressAdapter.ViewHolder target;

  @UiThread
  public ExpressAdapter$ViewHolder_ViewBinding(ExpressAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // line1, line2 and the two bottom lines are plain Views, so only their presence is checked,
    // not their type.
    target.line1 = Utils.findRequiredView(source, R.id.point_line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.point_line2, "field 'line2'");
    target.point_green = Utils.findRequiredViewAsType(source, R.id.point_green, "field 'point_green'", ImageView.class);
    target.point_gray = Utils.findRequiredViewAsType(source, R.id.point_gray, "field 'point_gray'", ImageView.class);
    target.bottom_line_long = Utils.findRequiredView(source, R.id.bottom_line_long, "field 'bottom_line_long'");
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local first so its fields can still be cleared after the binding
    // is marked as cleared.
    ExpressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as cleared; a second unbind hits the check above and throws.
    this.target = null;

    target.content = null;
    target.date = null;
    target.line1 = null;
    target.line2 = null;
    target.point_green = null;
    target.point_gray = null;
    target.bottom_line_long = null;
    target.bottom_line = null;
  }
}
