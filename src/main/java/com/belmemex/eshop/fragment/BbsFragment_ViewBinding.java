/*
 * Fills BbsFragment's view fields from the inflated source view and routes clicks on the post and
 * search views to target.onClick, then undoes both in unbind. Each lookup throws when its id is
 * missing and names the field or method in the message, so a layout without one of these ids fails
 * at bind time.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Binds the views and click handlers of BbsFragment and releases them in unbind.
 */
public class BbsFragment_ViewBinding implements Unbinder {
  private BbsFragment target;

  /**
   * Kept so unbind can clear the click listeners; ll_search has no field on the target, so this is
   * its only reference.
   */
  private View boundTvPostMsg;
  private View boundLlSearch;

  @UiThread
  public BbsFragment_ViewBinding(final BbsFragment target, View source) {
    this.target = target;

    View view;
    target.tv_search_words = Utils.findRequiredViewAsType(source, R.id.tv_search_words, "field 'tv_search_words'", TextView.class);
    target.tabBbs = Utils.findRequiredViewAsType(source, R.id.tab_bbs, "field 'tabBbs'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.vs_no_network = Utils.findRequiredViewAsType(source, R.id.vs_no_network, "field 'vs_no_network'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.tv_post_msg, "field 'tvPostMsg' and method 'onClick'");
    target.tvPostMsg = Utils.castView(view, R.id.tv_post_msg, "field 'tvPostMsg'", TextView.class);
    boundTvPostMsg = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    boundLlSearch = view;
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
    BbsFragment target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search_words = null;
    target.tabBbs = null;
    target.viewPager = null;
    target.vs_no_network = null;
    target.tvPostMsg = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes after unbind.
    boundTvPostMsg.setOnClickListener(null);
    boundTvPostMsg = null;
    boundLlSearch.setOnClickListener(null);
    boundLlSearch = null;
  }
}
