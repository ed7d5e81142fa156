/*
 * Binds the four views of one map marker layout into a PopViewHolder and later releases them. The
 * constructor looks each view up under source by its id and casts it to the field's type. unbind
 * nulls the same four fields and the stored target, so it can succeed only once per binding.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

public class AddressMapFastSendActivity$PopViewHolder_ViewBinding implements Unbinder {
  private AddressMapFastSendActivity.PopViewHolder target;

  @UiThread
  public AddressMapFastSendActivity$PopViewHolder_ViewBinding(
      AddressMapFastSendActivity.PopViewHolder target, View source) {
    this.target = target;

    target.popText = Utils.findRequiredViewAsType(source, R.id.pop_text, "field 'popText'", TextView.class);
    target.popImage = Utils.findRequiredViewAsType(source, R.id.pop_image, "field 'popImage'", ImageView.class);
    target.icon_font_address = Utils.findRequiredViewAsType(source, R.id.icon_font_address, "field 'icon_font_address'", IconFontTextView.class);
    target.ll_pop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'll_pop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMapFastSendActivity.PopViewHolder target = this.target;
    // A second unbind call finds target already null and fails here rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popText = null;
    target.popImage = null;
    target.icon_font_address = null;
    target.ll_pop = null;
  }
}
