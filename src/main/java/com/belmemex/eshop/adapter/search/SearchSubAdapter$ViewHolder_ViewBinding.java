/*
 * Binds a SearchSubAdapter.ViewHolder's fields to views found by id in its row view and routes
 * taps on tv_text to the holder's onClick; unbind reverses this by clearing each field and
 * removing that listener.
 */
package com.belmemex.eshop.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class SearchSubAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchSubAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the tv_text view.
   */
  private View view2131691124;

  @UiThread
  public SearchSubAdapter$ViewHolder_ViewBinding(final SearchSubAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a row layout
    // lacking any of these views fails when the holder is created rather than later.
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tv_text' and method 'onClick'");
    target.tv_text = Utils.castView(view, R.id.tv_text, "field 'tv_text'", TextView.class);
    view2131691124 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.view_line_bottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'view_line_bottom'");
    target.view_line_top = Utils.findRequiredView(source, R.id.view_line_top, "field 'view_line_top'");
    target.view_line_l = Utils.findRequiredView(source, R.id.view_line_l, "field 'view_line_l'");
    target.view_line_r = Utils.findRequiredView(source, R.id.view_line_r, "field 'view_line_r'");
    target.view_space_r = Utils.findRequiredView(source, R.id.view_space_r, "field 'view_space_r'");
    target.view_space_l = Utils.findRequiredView(source, R.id.view_space_l, "field 'view_space_l'");
    target.view_line_extra = Utils.findRequiredView(source, R.id.view_line_extra, "field 'view_line_extra'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSubAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
    target.view_line_bottom = null;
    target.view_line_top = null;
    target.view_line_l = null;
    target.view_line_r = null;
    target.view_space_r = null;
    target.view_space_l = null;
    target.view_line_extra = null;

    view2131691124.setOnClickListener(null);
    view2131691124 = null;
  }
}
