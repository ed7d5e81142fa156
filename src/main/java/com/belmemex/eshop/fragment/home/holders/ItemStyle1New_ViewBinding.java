/*
 * Attaches ItemStyle1New's eight view fields to the inflated row by id, and clears them again on
 * unbind, following ButterKnife's binding pattern.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class ItemStyle1New_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind finds it null and throws
   * IllegalStateException.
   */
  private ItemStyle1New target;

  @UiThread
  public ItemStyle1New_ViewBinding(ItemStyle1New target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field.
    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_title_subtitle, "field 'tv_title_subtitle'", TextView.class);
    target.tv_current_price = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tv_current_price'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.short_desc = Utils.findRequiredViewAsType(source, R.id.short_desc, "field 'short_desc'", TextView.class);
    target.tvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'tvEarn'", TextView.class);
    target.tvEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemStyle1New target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind fails fast instead of nulling the views twice.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views; using them after this
    // fails with NullPointerException.
    target.iv_goods = null;
    target.tv_title = null;
    target.tv_title_subtitle = null;
    target.tv_current_price = null;
    target.tv_origin_price = null;
    target.short_desc = null;
    target.tvEarn = null;
    target.tvEarnMoney = null;
  }
}
