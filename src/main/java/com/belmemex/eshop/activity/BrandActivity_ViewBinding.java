/*
 * Binds the views of a BrandActivity layout into the activity's fields and sends taps on seven of
 * them to the activity's single onClick method. The constructor looks up each view by id under a
 * root view, casts it to the field's type and stores it on the target. Views that also take clicks
 * are kept in this object's own fields as well. unbind must run once after the constructor: it
 * clears every bound field on the activity, detaches the click listeners through the kept
 * references and drops them, so the views and the activity can be released.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.HeaderGridView;
import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.springView.SpringView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;

public class BrandActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private BrandActivity target;

  /**
   * These seven fields hold the clickable views only so that unbind can remove their listeners
   * without looking the views up again.
   */
  private View tvEntranceView;
  private View btnDefaultView;
  private View btnSalesView;
  private View btnPriceView;
  private View btnPopView;
  private View ivGotoTopView;
  private View llGridBlankView;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's content hierarchy.
   */
  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(final BrandActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an IllegalStateException that names the quoted field if the
    // id is missing under source. findRequiredViewAsType also fails if the view is not of the
    // given class, so a layout that lacks any of these ids cannot be bound at all.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.iv_sub_bg = Utils.findRequiredViewAsType(source, R.id.iv_sub_bg, "field 'iv_sub_bg'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_brand_intro = Utils.findRequiredViewAsType(source, R.id.tv_brand_intro, "field 'tv_brand_intro'", TextView.class);
    // Shared temporary for the clickable views. Each one is found untyped first so the same View
    // can be cast into its field and also given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_entrance, "field 'tv_entrance' and method 'onClick'");
    target.tv_entrance = Utils.castView(view, R.id.tv_entrance, "field 'tv_entrance'", TextView.class);
    tvEntranceView = view;
    // The debouncing listener drops a second tap that arrives before it is re-enabled on the main
    // thread, so a quick double tap calls onClick once. The tapped view is passed on, so onClick
    // has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_arrow_down = Utils.findRequiredViewAsType(source, R.id.btn_arrow_down, "field 'btn_arrow_down'", IconFontTextView.class);
    target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    // btn_default, btn_sales, btn_price and btn_pop follow the same find, cast, keep and listen
    // pattern, and all share the one onClick handler.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btn_default' and method 'onClick'");
    target.btn_default = Utils.castView(view, R.id.btn_default, "field 'btn_default'", TextView.class);
    btnDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sales, "field 'btn_sales' and method 'onClick'");
    target.btn_sales = Utils.castView(view, R.id.btn_sales, "field 'btn_sales'", TextView.class);
    btnSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price, "field 'btn_price' and method 'onClick'");
    target.btn_price = Utils.castView(view, R.id.btn_price, "field 'btn_price'", TextView.class);
    btnPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pop, "field 'btn_pop' and method 'onClick'");
    target.btn_pop = Utils.castView(view, R.id.btn_pop, "field 'btn_pop'", TextView.class);
    btnPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.price_arrow_up = Utils.findRequiredViewAsType(source, R.id.price_arrow_up, "field 'price_arrow_up'", IconFontTextView.class);
    target.price_arrow_down = Utils.findRequiredViewAsType(source, R.id.price_arrow_down, "field 'price_arrow_down'", IconFontTextView.class);
    target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.horizontalListView, "field 'horizontalListView'", RecyclerView.class);
    target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
    // The iv_goto_top image is bound as an ImageView but is wired to the same click handler as the
    // text buttons.
    view = Utils.findRequiredView(source, R.id.iv_goto_top, "field 'iv_goto_top' and method 'onClick'");
    target.iv_goto_top = Utils.castView(view, R.id.iv_goto_top, "field 'iv_goto_top'", ImageView.class);
    ivGotoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", HeaderGridView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.sticky_recycle_view = Utils.findRequiredViewAsType(source, R.id.sticky_recycle_view, "field 'sticky_recycle_view'", RecyclerView.class);
    target.view_item_sub_grid = Utils.findRequiredViewAsType(source, R.id.view_item_sub_grid, "field 'view_item_sub_grid'", RecyclerView.class);
    target.ll_grid = Utils.findRequiredViewAsType(source, R.id.ll_grid, "field 'll_grid'", LinearLayout.class);
    target.ll_grid_content = Utils.findRequiredViewAsType(source, R.id.ll_grid_content, "field 'll_grid_content'", LinearLayout.class);
    // ll_grid_blank is bound as a LinearLayout and still receives taps through the shared onClick.
    view = Utils.findRequiredView(source, R.id.ll_grid_blank, "field 'll_grid_blank' and method 'onClick'");
    target.ll_grid_blank = Utils.castView(view, R.id.ll_grid_blank, "field 'll_grid_blank'", LinearLayout.class);
    llGridBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May be called only once. The target reference is cleared before any field, so a repeated call
   * throws instead of touching the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected even while the activity object
    // itself still exists.
    target.title_bar = null;
    target.iv_sub_bg = null;
    target.iv_bg = null;
    target.tv_brand_intro = null;
    target.tv_entrance = null;
    target.btn_arrow_down = null;
    target.iv_brand = null;
    target.tv_brand_name = null;
    target.btn_default = null;
    target.btn_sales = null;
    target.btn_price = null;
    target.btn_pop = null;
    target.price_arrow_up = null;
    target.price_arrow_down = null;
    target.horizontalListView = null;
    target.ll_hot = null;
    target.iv_goto_top = null;
    target.gridView = null;
    target.springView = null;
    target.sticky_recycle_view = null;
    target.view_item_sub_grid = null;
    target.ll_grid = null;
    target.ll_grid_content = null;
    target.ll_grid_blank = null;

    // Each anonymous listener captures the activity as target, so the listeners are removed from
    // the views before the kept references are dropped.
    tvEntranceView.setOnClickListener(null);
    tvEntranceView = null;
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
    btnSalesView.setOnClickListener(null);
    btnSalesView = null;
    btnPriceView.setOnClickListener(null);
    btnPriceView = null;
    btnPopView.setOnClickListener(null);
    btnPopView = null;
    ivGotoTopView.setOnClickListener(null);
    ivGotoTopView = null;
    llGridBlankView.setOnClickListener(null);
    llGridBlankView = null;
  }
}
