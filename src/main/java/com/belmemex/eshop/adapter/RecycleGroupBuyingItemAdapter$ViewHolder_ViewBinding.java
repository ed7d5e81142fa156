/*
 * Binds a group-buying list row's child views into its ViewHolder and routes their clicks. The
 * constructor looks up each required child of the row by id, casts it to its widget type and
 * stores it on the holder. Five of them also get a debouncing click listener that calls the
 * holder's onClick. References to those five clickable views are kept here so unbind can later
 * detach their listeners. unbind clears every holder field and listener, and a second call throws,
 * so it may run only once per binding.
 */
package com.belmemex.eshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class RecycleGroupBuyingItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which marks this binding as already cleared.
   */
  private RecycleGroupBuyingItemAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove this view's click listener; the holder itself keeps the typed
   * ImageView.
   */
  private View ivItemView;

  private View tvTitleView;

  private View tvPriceView;

  private View tvPriceOriginView;

  private View tvBtnRightView;

  @UiThread
  public RecycleGroupBuyingItemAdapter$ViewHolder_ViewBinding(final RecycleGroupBuyingItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the row layout has no view with this id; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_item, "field 'iv_item' and method 'onClick'");
    target.iv_item = Utils.castView(view, R.id.iv_item, "field 'iv_item'", ImageView.class);
    ivItemView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // opens the detail page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in local
    // fields, because unbind has no listener to remove from them.
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
    target.tv_total_number = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tv_total_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'onClick'");
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_origin, "field 'tv_price_origin' and method 'onClick'");
    target.tv_price_origin = Utils.castView(view, R.id.tv_price_origin, "field 'tv_price_origin'", TextView.class);
    tvPriceOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_team_number = Utils.findRequiredViewAsType(source, R.id.tv_team_number, "field 'tv_team_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_right, "field 'tv_btn_right' and method 'onClick'");
    target.tv_btn_right = Utils.castView(view, R.id.tv_btn_right, "field 'tv_btn_right'", TextView.class);
    tvBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'tvEarn'", TextView.class);
    target.tvEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleGroupBuyingItemAdapter.ViewHolder target = this.target;
    // Guards against a double unbind; the target is read and nulled first so the rest of the
    // method works on a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item = null;
    target.iv_tag = null;
    target.tv_total_number = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_price_origin = null;
    target.tv_team_number = null;
    target.tv_btn_right = null;
    target.tvEarn = null;
    target.tvEarnMoney = null;

    // Detaching each listener drops the anonymous class's reference to the holder before the view
    // reference is released.
    ivItemView.setOnClickListener(null);
    ivItemView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvPriceOriginView.setOnClickListener(null);
    tvPriceOriginView = null;
    tvBtnRightView.setOnClickListener(null);
    tvBtnRightView = null;
  }
}
