/*
 * Attaches ItemStyle1's thirteen view fields, including the public tag_img and short_desc, to the
 * inflated row by id, and nulls them on unbind.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class ItemStyle1_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; its nullness is the only guard against a second unbind.
   */
  private ItemStyle1 target;

  @UiThread
  public ItemStyle1_ViewBinding(ItemStyle1 target, View source) {
    this.target = target;

    // Field names in the messages match the holder's fields. For example, the view with id image
    // is stored as imageView, so a failed lookup names the field to check.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.wirelessPrice = Utils.findRequiredViewAsType(source, R.id.wirelessPrice, "field 'wirelessPrice'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.marketPrice, "field 'marketPrice'", TextView.class);
    target.tvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'tvEarn'", TextView.class);
    target.tvEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_price_earn = Utils.findRequiredViewAsType(source, R.id.tv_price_earn, "field 'tv_price_earn'", TextView.class);
    target.tv_price_earn_percent = Utils.findRequiredViewAsType(source, R.id.tv_price_earn_percent, "field 'tv_price_earn_percent'", TextView.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", TextView.class);
    // The only field that is neither a TextView nor an ImageView: id ll_xcy_view must resolve to a
    // LinearLayout, or the lookup throws.
    target.ll_xcy_view = Utils.findRequiredViewAsType(source, R.id.ll_xcy_view, "field 'll_xcy_view'", LinearLayout.class);
    target.tag_img = Utils.findRequiredViewAsType(source, R.id.tag_img, "field 'tag_img'", ImageView.class);
    target.short_desc = Utils.findRequiredViewAsType(source, R.id.short_desc, "field 'short_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemStyle1 target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are cleared, so ItemStyle1's setData or click listeners would hit
    // NullPointerException if used after unbind.
    target.imageView = null;
    target.title = null;
    target.wirelessPrice = null;
    target.marketPrice = null;
    target.tvEarn = null;
    target.tvEarnMoney = null;
    target.tv_state = null;
    target.tv_price_earn = null;
    target.tv_price_earn_percent = null;
    target.btn_share = null;
    target.ll_xcy_view = null;
    target.tag_img = null;
    target.short_desc = null;
  }
}
