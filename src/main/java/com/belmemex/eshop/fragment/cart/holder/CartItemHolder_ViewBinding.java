/*
 * Connects CartItemHolder's annotated fields and its onClick to the views of an inflated row. The
 * constructor looks up each required id in source, assigns the cast view to the holder's
 * package-visible field, and for the five clickable ids installs a debouncing listener that
 * forwards to target.onClick. unbind nulls the holder's view fields, detaches those listeners and
 * may run only once.
 */
package com.belmemex.eshop.fragment.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.needinflate.CheckButton;

public class CartItemHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which also marks the bindings as cleared.
   */
  private CartItemHolder target;

  /**
   * The five clickable views are kept here so unbind can still remove their listeners after the
   * holder's own fields are nulled.
   */
  private View llSelectView;
  private View minusView;
  private View plusView;
  private View mLeftView;
  private View mRightView;

  /**
   * Runs on the UI thread. A missing id or a wrong view type throws during lookup, and the quoted
   * description names the field and method in the error.
   */
  @UiThread
  public CartItemHolder_ViewBinding(CartItemHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView keeps the raw view for the listener and the typed view
    // for the field.
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'onClick'");
    target.ll_select = Utils.castView(view, R.id.ll_select, "field 'll_select'", FrameLayout.class);
    llSelectView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a fast double tap on plus or minus
    // triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.select_button = Utils.findRequiredViewAsType(source, R.id.select_button, "field 'select_button'", CheckButton.class);
    target.shop_cart_image = Utils.findRequiredViewAsType(source, R.id.shop_cart_image, "field 'shop_cart_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.minus, "field 'minus' and method 'onClick'");
    target.minus = Utils.castView(view, R.id.minus, "field 'minus'", IconFontTextView.class);
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onClick'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", IconFontTextView.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.numberText = Utils.findRequiredViewAsType(source, R.id.numberText, "field 'numberText'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sku_desc = Utils.findRequiredViewAsType(source, R.id.tv_sku_desc, "field 'tv_sku_desc'", TextView.class);
    target.tv_current_price = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tv_current_price'", TextView.class);
    target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
    target.tv_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'tv_tax_rate'", TextView.class);
    target.tv_activity_intro = Utils.findRequiredViewAsType(source, R.id.tv_activity_intro, "field 'tv_activity_intro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_left, "field 'm_left' and method 'onClick'");
    target.m_left = Utils.castView(view, R.id.m_left, "field 'm_left'", LinearLayout.class);
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_right, "field 'm_right' and method 'onClick'");
    target.m_right = Utils.castView(view, R.id.m_right, "field 'm_right'", LinearLayout.class);
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.select_tv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'select_tv'", TextView.class);
    target.number_picker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'number_picker'", LinearLayout.class);
    // line_long and line_short are plain View fields, so no cast is needed.
    target.line_long = Utils.findRequiredView(source, R.id.line_long, "field 'line_long'");
    target.line_short = Utils.findRequiredView(source, R.id.line_short, "field 'line_short'");
  }

  /**
   * Subclasses that override unbind must call it. A second call throws IllegalStateException.
   */
  @CallSuper
  @Override
  public void unbind() {
    CartItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeat call fails at the null check above.
    this.target = null;

    target.ll_select = null;
    target.select_button = null;
    target.shop_cart_image = null;
    target.minus = null;
    target.plus = null;
    target.numberText = null;
    target.tv_name = null;
    target.tv_sku_desc = null;
    target.tv_current_price = null;
    target.tv_market_price = null;
    target.tv_tax_rate = null;
    target.tv_activity_intro = null;
    target.m_left = null;
    target.m_right = null;
    target.select_tv = null;
    target.number_picker = null;
    target.line_long = null;
    target.line_short = null;

    // Removing the listeners means the views no longer hold the holder through the anonymous
    // listener objects.
    llSelectView.setOnClickListener(null);
    llSelectView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    mRightView.setOnClickListener(null);
    mRightView = null;
  }
}
