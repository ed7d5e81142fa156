/*
 * Connects ItemStyle2's two-product row to its views. The row has a background layout plus, for
 * each product, a container, image, title, current and original price, tag image, short
 * description, earn labels and state label. The constructor looks up each id in source, unbind
 * clears the same fields, and calling unbind twice throws.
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

/**
 * Binds the views of ItemStyle2 and releases them in unbind.
 */
public class ItemStyle2_ViewBinding implements Unbinder {
  private ItemStyle2 target;

  @UiThread
  public ItemStyle2_ViewBinding(ItemStyle2 target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any id, or holding another view type, fails at
    // construction instead of later when the holder writes to the field.
    target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
    target.goods1 = Utils.findRequiredViewAsType(source, R.id.goods1, "field 'goods1'", LinearLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.current_price1 = Utils.findRequiredViewAsType(source, R.id.current_price1, "field 'current_price1'", TextView.class);
    target.origin_price1 = Utils.findRequiredViewAsType(source, R.id.origin_price1, "field 'origin_price1'", TextView.class);
    // The first product's tag image has no 1 suffix, while the second's is tag_img2. short_desc
    // and short_desc2 follow the same pattern.
    target.tag_img = Utils.findRequiredViewAsType(source, R.id.tag_img, "field 'tag_img'", ImageView.class);
    target.goods2 = Utils.findRequiredViewAsType(source, R.id.goods2, "field 'goods2'", LinearLayout.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.current_price2 = Utils.findRequiredViewAsType(source, R.id.current_price2, "field 'current_price2'", TextView.class);
    target.origin_price2 = Utils.findRequiredViewAsType(source, R.id.origin_price2, "field 'origin_price2'", TextView.class);
    target.tag_img2 = Utils.findRequiredViewAsType(source, R.id.tag_img2, "field 'tag_img2'", ImageView.class);
    // This row binds no kit price, store or SKU description views, unlike ItemStyle2GuessYouLike.
    // Any layout used here must still contain every id bound below.
    target.short_desc = Utils.findRequiredViewAsType(source, R.id.short_desc, "field 'short_desc'", TextView.class);
    target.short_desc2 = Utils.findRequiredViewAsType(source, R.id.short_desc2, "field 'short_desc2'", TextView.class);
    target.tvEarn1 = Utils.findRequiredViewAsType(source, R.id.tv_earn1, "field 'tvEarn1'", TextView.class);
    target.tvEarn2 = Utils.findRequiredViewAsType(source, R.id.tv_earn2, "field 'tvEarn2'", TextView.class);
    target.tvEarnMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_earn_money1, "field 'tvEarnMoney1'", TextView.class);
    target.tvEarnMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_earn_money2, "field 'tvEarnMoney2'", TextView.class);
    target.tv_state1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tv_state1'", TextView.class);
    target.tv_state2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tv_state2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemStyle2 target = this.target;
    // Clearing target first means a repeated unbind throws before it touches the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor field for field; keep the two in step when adding a view.
    target.ll_background = null;
    target.goods1 = null;
    target.image1 = null;
    target.title1 = null;
    target.current_price1 = null;
    target.origin_price1 = null;
    target.tag_img = null;
    target.goods2 = null;
    target.image2 = null;
    target.title2 = null;
    target.current_price2 = null;
    target.origin_price2 = null;
    target.tag_img2 = null;
    target.short_desc = null;
    target.short_desc2 = null;
    target.tvEarn1 = null;
    target.tvEarn2 = null;
    target.tvEarnMoney1 = null;
    target.tvEarnMoney2 = null;
    target.tv_state1 = null;
    target.tv_state2 = null;
  }
}
