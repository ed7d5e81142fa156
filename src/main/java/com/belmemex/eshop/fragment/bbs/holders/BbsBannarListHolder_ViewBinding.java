/*
 * Assigns BbsBannarListHolder's banner from the item view, failing at bind time if the view is
 * missing or is not a Banner, and clears it again in unbind.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.youth.banner.Banner;

/**
 * Binds the views of BbsBannarListHolder and releases them in unbind.
 */
public class BbsBannarListHolder_ViewBinding implements Unbinder {
  private BbsBannarListHolder target;

  @UiThread
  public BbsBannarListHolder_ViewBinding(BbsBannarListHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsBannarListHolder target = this.target;
    // unbind may run only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
