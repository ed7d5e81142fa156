/*
 * Wires HomeFragment's header views and pager into the fragment's fields, and sends clicks on the
 * scan, message, search and classify views to its one onClick method. The constructor finds each
 * view in source and stores it on the fragment. Each clickable view is also kept in a private
 * field, so that unbind can later detach its listener. unbind must run exactly once, after the
 * views are no longer used. It clears the fragment's fields and the listeners, and a second call
 * throws.
 */
package com.belmemex.eshop.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.brilelia.uikit.component.IconFontTextView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Binds the views and click handlers of HomeFragment and releases them in unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These exist only so that unbind can remove the click listeners. tv_home_classify has no field
   * on the fragment, so boundTvHomeClassify is the only reference to it.
   */
  private View boundHomeScan;
  private View boundHomeMsg;
  private View boundHomeSearch;
  private View boundTvHomeClassify;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.home_scan, "field 'home_scan' and method 'onClick'");
    target.home_scan = Utils.castView(view, R.id.home_scan, "field 'home_scan'", IconFontTextView.class);
    boundHomeScan = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a double tap calls onClick once. All four views share target.onClick, which must
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_msg, "field 'home_msg' and method 'onClick'");
    target.home_msg = Utils.castView(view, R.id.home_msg, "field 'home_msg'", IconFontTextView.class);
    boundHomeMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_point = Utils.findRequiredView(source, R.id.view_point, "field 'view_point'");
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.home_indicator, "field 'indicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.home_search, "field 'home_search' and method 'onClick'");
    target.home_search = Utils.castView(view, R.id.home_search, "field 'home_search'", LinearLayout.class);
    boundHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_search_words = Utils.findRequiredViewAsType(source, R.id.tv_search_words, "field 'tv_search_words'", TextView.class);
    // Only a click handler is bound here; the view itself is never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_home_classify, "method 'onClick'");
    boundTvHomeClassify = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the check above and throw,
    // instead of touching the views again.
    this.target = null;

    target.home_scan = null;
    target.home_msg = null;
    target.view_point = null;
    target.indicatorView = null;
    target.viewPager = null;
    target.home_search = null;
    target.tv_search_words = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    boundHomeScan.setOnClickListener(null);
    boundHomeScan = null;
    boundHomeMsg.setOnClickListener(null);
    boundHomeMsg = null;
    boundHomeSearch.setOnClickListener(null);
    boundHomeSearch = null;
    boundTvHomeClassify.setOnClickListener(null);
    boundTvHomeClassify = null;
  }
}
