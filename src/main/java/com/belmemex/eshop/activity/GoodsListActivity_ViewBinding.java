/*
 * Connects the goods list screen's views to the fields of GoodsListActivity and sends clicks on
 * nine of them to that activity's single onClick method, using Butter Knife's Utils helpers. The
 * constructor looks up each view id under a root view, casts it to the field's type and assigns
 * it. For clickable views it also keeps the view in a private field so that unbind can later
 * detach the listener. The target activity must already have its content view set, and unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.HeaderGridView;
import com.brilelia.uikit.component.springView.SpringView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.StickyNavLayout;

/**
 * Holds the activity being bound plus one reference for each view that got a click listener.
 * Nothing here is shared with other binder instances.
 */
public class GoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it as the flag that the bindings are
   * still live.
   */
  private GoodsListActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this view. Each view2131... field
   * below plays the same role for one clickable view.
   */
  private View view2131689969;

  private View view2131689968;

  private View view2131689970;

  private View view2131689971;

  private View view2131689961;

  private View view2131689720;

  private View view2131689962;

  private View view2131689965;

  private View view2131689790;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window. setContentView must therefore have run before this binder is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the layout lacks this id. The description string
    // names the field and method so the failure message points at the binding that broke.
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'salesText' and method 'onClick'");
    // castView checks that the found view is a TextView before the assignment. A layout that puts
    // another widget type under this id fails here rather than later.
    target.salesText = Utils.castView(view, R.id.tv_sales, "field 'salesText'", TextView.class);
    view2131689969 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the reset
    // posted by the previous click has run. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards the clicked view itself, so the activity's
        // onClick tells the sources apart by view id.
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call. No reference is kept because unbind has no listener to remove.
    target.good_list_search = Utils.findRequiredViewAsType(source, R.id.good_list_search, "field 'good_list_search'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_popularity, "field 'popularityText' and method 'onClick'");
    target.popularityText = Utils.castView(view, R.id.tv_popularity, "field 'popularityText'", TextView.class);
    view2131689968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'newText' and method 'onClick'");
    target.newText = Utils.castView(view, R.id.tv_new, "field 'newText'", TextView.class);
    view2131689970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "field 'rl_price' and method 'onClick'");
    target.rl_price = Utils.castView(view, R.id.rl_price, "field 'rl_price'", LinearLayout.class);
    view2131689971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_list_search_title, "field 'searchTitle' and method 'onClick'");
    target.searchTitle = Utils.castView(view, R.id.good_list_search_title, "field 'searchTitle'", RelativeLayout.class);
    view2131689961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_grid_go_top, "field 'goTop_grid' and method 'onClick'");
    target.goTop_grid = Utils.castView(view, R.id.goods_grid_go_top, "field 'goTop_grid'", ImageView.class);
    view2131689720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", HeaderGridView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.good_list_back, "field 'good_list_back' and method 'onClick'");
    // good_list_back is declared as a plain View, so no cast is needed before the assignment.
    target.good_list_back = view;
    view2131689962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_search_display = Utils.findRequiredViewAsType(source, R.id.ll_search_display, "field 'll_search_display'", LinearLayout.class);
    target.ll_default_display = Utils.findRequiredViewAsType(source, R.id.ll_default_display, "field 'll_default_display'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    view2131689965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id sticky_stick is bound to the field view_item_hor, so the field name does not follow
    // the id.
    target.view_item_hor = Utils.findRequiredViewAsType(source, R.id.sticky_stick, "field 'view_item_hor'", RecyclerView.class);
    target.view_item_sub_grid = Utils.findRequiredViewAsType(source, R.id.view_item_sub_grid, "field 'view_item_sub_grid'", RecyclerView.class);
    target.ll_grid = Utils.findRequiredViewAsType(source, R.id.ll_grid, "field 'll_grid'", LinearLayout.class);
    target.ll_grid_content = Utils.findRequiredViewAsType(source, R.id.ll_grid_content, "field 'll_grid_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_grid_blank, "field 'll_grid_blank' and method 'onClick'");
    target.ll_grid_blank = Utils.castView(view, R.id.ll_grid_blank, "field 'll_grid_blank'", LinearLayout.class);
    view2131689790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sticky_layout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'sticky_layout'", StickyNavLayout.class);
    // ll_empty_view is also a plain View and is bound without a type check.
    target.ll_empty_view = Utils.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    // Guards against a second unbind. After the first call target is null, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the binder no longer refers to the
    // activity once unbinding starts.
    this.target = null;

    // Nulls every field this constructor assigned, which means the activity stops holding the
    // views after it is unbound.
    target.salesText = null;
    target.good_list_search = null;
    target.priceText = null;
    target.popularityText = null;
    target.newText = null;
    target.rl_price = null;
    target.searchTitle = null;
    target.goTop_grid = null;
    target.gridView = null;
    target.springView = null;
    target.good_list_back = null;
    target.ll_search_display = null;
    target.ll_default_display = null;
    target.tv_cancle = null;
    target.view_item_hor = null;
    target.view_item_sub_grid = null;
    target.ll_grid = null;
    target.ll_grid_content = null;
    target.ll_grid_blank = null;
    target.sticky_layout = null;
    target.ll_empty_view = null;

    // Each anonymous listener captured the final target parameter. Removing the listeners stops
    // the views from keeping the activity reachable through them.
    view2131689969.setOnClickListener(null);
    view2131689969 = null;
    view2131689968.setOnClickListener(null);
    view2131689968 = null;
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
    view2131689971.setOnClickListener(null);
    view2131689971 = null;
    view2131689961.setOnClickListener(null);
    view2131689961 = null;
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689962.setOnClickListener(null);
    view2131689962 = null;
    view2131689965.setOnClickListener(null);
    view2131689965 = null;
    view2131689790.setOnClickListener(null);
    view2131689790 = null;
  }
}
