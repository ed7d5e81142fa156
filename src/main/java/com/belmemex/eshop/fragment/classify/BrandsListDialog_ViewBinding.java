/*
 * Binds BrandsListDialog's views. These are the brand ListView, a QuickIndexBar with its index
 * text views, a floating LinearLayout and the cancel icon view, plus six plain views at the top
 * and bottom. All six plain views send clicks to one target.onClick. Each clickable view is stored
 * both on the target and in its own bound field, so unbind can null the target's references and
 * still reach the views to remove their listeners. Lookups throw at bind time when an id is
 * missing or a view has the wrong type.
 */
package com.belmemex.eshop.fragment.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.stickylistview.view.QuickIndexBar;
import com.brilelia.uikit.component.IconFontTextView;

/**
 * Binds the views and click handlers of BrandsListDialog and releases them in unbind.
 */
public class BrandsListDialog_ViewBinding implements Unbinder {
  private BrandsListDialog target;

  /**
   * These six mirror the target's view_* fields and stay set after unbind nulls those fields,
   * because the listeners are cleared only afterwards.
   */
  private View boundViewBottomHome;
  private View boundViewBottomBbs;
  private View boundViewBottomCart;
  private View boundViewBottomMine;
  private View boundViewTopSearch;
  private View boundViewTop;

  @UiThread
  public BrandsListDialog_ViewBinding(final BrandsListDialog target, View source) {
    this.target = target;

    View view;
    // The ListView is looked up by the id list, and the index bar by the id bar.
    target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", ListView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", QuickIndexBar.class);
    target.mIndexLayout = Utils.findRequiredViewAsType(source, R.id.tv_index_layout, "field 'mIndexLayout'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.ll_float = Utils.findRequiredViewAsType(source, R.id.ll_float, "field 'll_float'", LinearLayout.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", IconFontTextView.class);
    // Clickable views are kept as plain View with no type check, since only findRequiredView is
    // used and no castView follows.
    view = Utils.findRequiredView(source, R.id.view_bottom_home, "field 'view_bottom_home' and method 'onClick'");
    target.view_bottom_home = view;
    boundViewBottomHome = view;
    // All six listeners call the same onClick with the tapped view; because they debounce, a
    // second tap right after a first is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bottom_bbs, "field 'view_bottom_bbs' and method 'onClick'");
    target.view_bottom_bbs = view;
    boundViewBottomBbs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bottom_cart, "field 'view_bottom_cart' and method 'onClick'");
    target.view_bottom_cart = view;
    boundViewBottomCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bottom_mine, "field 'view_bottom_mine' and method 'onClick'");
    target.view_bottom_mine = view;
    boundViewBottomMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top_search, "field 'view_top_search' and method 'onClick'");
    target.view_top_search = view;
    boundViewTopSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top, "field 'view_top' and method 'onClick'");
    target.view_top = view;
    boundViewTop = view;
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
    BrandsListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeat unbind into the exception above, rather than a null
    // pointer on the bound fields.
    this.target = null;

    target.listview = null;
    target.mBar = null;
    target.mIndexLayout = null;
    target.tv_index = null;
    target.ll_float = null;
    target.tv_cancle = null;
    target.view_bottom_home = null;
    target.view_bottom_bbs = null;
    target.view_bottom_cart = null;
    target.view_bottom_mine = null;
    target.view_top_search = null;
    target.view_top = null;

    // Listeners come off after the target's fields are nulled, using the bound copies, so no view
    // keeps the dialog reachable through its click handler.
    boundViewBottomHome.setOnClickListener(null);
    boundViewBottomHome = null;
    boundViewBottomBbs.setOnClickListener(null);
    boundViewBottomBbs = null;
    boundViewBottomCart.setOnClickListener(null);
    boundViewBottomCart = null;
    boundViewBottomMine.setOnClickListener(null);
    boundViewBottomMine = null;
    boundViewTopSearch.setOnClickListener(null);
    boundViewTopSearch = null;
    boundViewTop.setOnClickListener(null);
    boundViewTop = null;
  }
}
