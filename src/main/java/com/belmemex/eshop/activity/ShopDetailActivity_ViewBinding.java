/*
 * Binds ShopDetailActivity's five view fields to views found by id and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument form
 * searches any given root view. findRequiredViewAsType fails when a view is missing or of the
 * wrong type, and the field name is passed for the error message. unbind nulls every field and may
 * run only once.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    this.target = target;

    target.collectLay = Utils.findRequiredViewAsType(source, R.id.collectLay, "field 'collectLay'", LinearLayout.class);
    target.searchLay = Utils.findRequiredViewAsType(source, R.id.searchLay, "field 'searchLay'", FrameLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", IconFontTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.collectText = Utils.findRequiredViewAsType(source, R.id.collectText, "field 'collectText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectLay = null;
    target.searchLay = null;
    target.back = null;
    target.listView = null;
    target.collectText = null;
  }
}
