/*
 * Binds a FastToSendActivity to its layout. The constructor finds each required view by id under a
 * root view and stores it in the activity's fields. Seven of those views also send their clicks to
 * the activity's single onClick(View). The clickable views are kept in this object's own fields as
 * well, so unbind() can detach their listeners after clearing the activity's fields. Construction
 * must come after the activity's content view is set, because every lookup is required. unbind()
 * may run only once per binding.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.HeaderGridView;
import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.springView.SpringView;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.belmemex.eshop.R;

public class FastToSendActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null so that a second call can be detected.
   */
  private FastToSendActivity target;

  /**
   * These clickable views are held only so unbind() can remove their click listeners. The activity
   * fields that point at the same views are cleared separately.
   */
  private View btnBackView;
  private View tvAddressChoseView;
  private View ivAddressChoseView;
  private View tvArrowDownView;
  private View btnSearchView;
  private View goTopGridView;
  private View fastSendExplainView;

  @UiThread
  public FastToSendActivity_ViewBinding(FastToSendActivity target) {
    // Uses the activity's decor view as the root, so each id below is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastToSendActivity_ViewBinding(final FastToSendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // the view has another type. A missing view therefore shows up here rather than as a null
    // later.
    target.null_shop_layout = Utils.findRequiredViewAsType(source, R.id.null_shop_layout, "field 'null_shop_layout'", RelativeLayout.class);
    target.null_fast_shop_layout = Utils.findRequiredViewAsType(source, R.id.null_fast_shop_layout, "field 'null_fast_shop_layout'", RelativeLayout.class);
    // For clickable views the lookup and the cast are split, so the same View reference can be
    // kept in btnBackView and given a listener. The description mentions the method so that a
    // failure names both bindings.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", IconFontTextView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then forwards to the activity's shared onClick. That method must tell views apart
    // by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_chose, "field 'fastSendAddress' and method 'onClick'");
    target.fastSendAddress = Utils.castView(view, R.id.tv_address_chose, "field 'fastSendAddress'", TextView.class);
    tvAddressChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_chose, "field 'iv_address_chose' and method 'onClick'");
    target.iv_address_chose = Utils.castView(view, R.id.iv_address_chose, "field 'iv_address_chose'", ImageView.class);
    ivAddressChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrow_down, "field 'tv_arrow_down' and method 'onClick'");
    target.tv_arrow_down = Utils.castView(view, R.id.tv_arrow_down, "field 'tv_arrow_down'", IconFontTextView.class);
    tvArrowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", IconFontTextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.goods_indicator, "field 'indicatorView'", ScrollIndicatorView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", HeaderGridView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.fl_goods = Utils.findRequiredViewAsType(source, R.id.fl_goods, "field 'fl_goods'", FrameLayout.class);
    // Only a plain View is required here, so no cast is done and any view type with this id is
    // accepted.
    target.ll_empty_view = Utils.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    view = Utils.findRequiredView(source, R.id.goods_grid_go_top, "field 'goTop_grid' and method 'onClick'");
    target.goTop_grid = Utils.castView(view, R.id.goods_grid_go_top, "field 'goTop_grid'", ImageView.class);
    goTopGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_send_explain, "field 'fast_send_explain' and method 'onClick'");
    target.fast_send_explain = Utils.castView(view, R.id.fast_send_explain, "field 'fast_send_explain'", TextView.class);
    fastSendExplainView = view;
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
    FastToSendActivity target = this.target;
    // A second unbind() call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding no longer refers to the activity afterwards.
    this.target = null;

    target.null_shop_layout = null;
    target.null_fast_shop_layout = null;
    target.btn_back = null;
    target.fastSendAddress = null;
    target.iv_address_chose = null;
    target.tv_arrow_down = null;
    target.btn_search = null;
    target.indicatorView = null;
    target.gridView = null;
    target.springView = null;
    target.fl_goods = null;
    target.ll_empty_view = null;
    target.goTop_grid = null;
    target.fast_send_explain = null;

    // Removing each listener drops the anonymous listener that captured the activity. The stored
    // view reference is then released.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvAddressChoseView.setOnClickListener(null);
    tvAddressChoseView = null;
    ivAddressChoseView.setOnClickListener(null);
    ivAddressChoseView = null;
    tvArrowDownView.setOnClickListener(null);
    tvArrowDownView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    goTopGridView.setOnClickListener(null);
    goTopGridView = null;
    fastSendExplainView.setOnClickListener(null);
    fastSendExplainView = null;
  }
}
