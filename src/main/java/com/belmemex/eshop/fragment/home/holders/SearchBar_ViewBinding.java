/*
 * Butter Knife view binding for SearchBar. The constructor finds home_search in the source view
 * and assigns it, failing when the view is absent or not a LinearLayout. unbind clears the field
 * again.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class SearchBar_ViewBinding implements Unbinder {
  private SearchBar target;

  @UiThread
  public SearchBar_ViewBinding(SearchBar target, View source) {
    this.target = target;

    target.home_search = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'home_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBar target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_search = null;
  }
}
