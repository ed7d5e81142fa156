/*
 * Connects a RelateGoodsAdapter.RelateHolder to its row views. The constructor finds nine views by
 * id, casts each one to its declared class and stores it in the holder. unbind clears the same
 * nine fields together with the stored holder reference, and a second call to unbind throws.
 */
package com.belmemex.eshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class RelateGoodsAdapter$RelateHolder_ViewBinding implements Unbinder {
  private RelateGoodsAdapter.RelateHolder target;

  @UiThread
  public RelateGoodsAdapter$RelateHolder_ViewBinding(RelateGoodsAdapter.RelateHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view class raises an exception that carries the quoted field
    // description, so the row layout must contain all nine ids.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
    target.mOriginPriceView = Utils.findRequiredViewAsType(source, R.id.price_origin, "field 'mOriginPriceView'", TextView.class);
    target.tv_snatch = Utils.findRequiredViewAsType(source, R.id.tv_snatch, "field 'tv_snatch'", TextView.class);
    target.tv_snatch_desc = Utils.findRequiredViewAsType(source, R.id.tv_snatch_desc, "field 'tv_snatch_desc'", TextView.class);
    target.mConnerMarkView = Utils.findRequiredViewAsType(source, R.id.conner_mark, "field 'mConnerMarkView'", ImageView.class);
    target.snatch_layout_desc = Utils.findRequiredViewAsType(source, R.id.snatch_layout_desc, "field 'snatch_layout_desc'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelateGoodsAdapter.RelateHolder target = this.target;
    // The stored target is the only record of whether unbinding has already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mNameView = null;
    target.mPriceView = null;
    target.mOriginPriceView = null;
    target.tv_snatch = null;
    target.tv_snatch_desc = null;
    target.mConnerMarkView = null;
    target.snatch_layout_desc = null;
    target.tvState = null;
  }
}
