/*
 * Finds the brand icon, name and container views by id in the source view and assigns them to
 * DetailBrandController. The container's clicks go through a debouncing listener to
 * target.onClick. unbind clears the fields and the listener and throws if it is called twice.
 */
package com.belmemex.eshop.controller.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class DetailBrandController_ViewBinding implements Unbinder {
  private DetailBrandController target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View view2131689871;

  @UiThread
  public DetailBrandController_ViewBinding(final DetailBrandController target, View source) {
    this.target = target;

    View view;
    target.iv_brand_icon = Utils.findRequiredViewAsType(source, R.id.iv_brand_icon, "field 'iv_brand_icon'", ImageView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    // Throws when the id is missing; the string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_brand_main, "field 'll_brand_main' and method 'onClick'");
    target.ll_brand_main = Utils.castView(view, R.id.ll_brand_main, "field 'll_brand_main'", LinearLayout.class);
    view2131689871 = view;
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
    DetailBrandController target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_brand_icon = null;
    target.tv_brand_name = null;
    target.ll_brand_main = null;

    // Removing the listener breaks the link from the view back to the controller.
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
  }
}
