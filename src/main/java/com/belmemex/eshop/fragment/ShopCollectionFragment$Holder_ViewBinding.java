/*
 * Connects the views of one collected-shop row to the fields of ShopCollectionFragment.Holder and
 * clears them again. The constructor looks up four views by id and stores them in the target.
 * unbind drops the target reference and nulls those fields.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.needinflate.CheckButton;

public class ShopCollectionFragment$Holder_ViewBinding implements Unbinder {
  private ShopCollectionFragment.Holder target;

  @UiThread
  public ShopCollectionFragment$Holder_ViewBinding(ShopCollectionFragment.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    // The select area is kept as a plain View, so no type check is done for it.
    target.mSelectView = Utils.findRequiredView(source, R.id.select_lay, "field 'mSelectView'");
    target.mCheckButton = Utils.findRequiredViewAsType(source, R.id.select_button, "field 'mCheckButton'", CheckButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCollectionFragment.Holder target = this.target;
    // A second unbind call fails here, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding is marked spent even if a later
    // step throws.
    this.target = null;

    target.mImageView = null;
    target.nameView = null;
    target.mSelectView = null;
    target.mCheckButton = null;
  }
}
