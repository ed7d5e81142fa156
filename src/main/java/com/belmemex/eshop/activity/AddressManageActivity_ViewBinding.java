/*
 * Connects AddressManageActivity's annotated fields and click handlers to views found under a root
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as that root. Each required lookup fails if the id is missing or the view has the wrong type.
 * The three clickable views all route to target.onClick, which then switches on the view id.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;

public class AddressManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddressManageActivity target;

  /**
   * Holds the clickable views so unbind can remove their listeners; the names are used as they
   * stand.
   */
  private View view2131689736;
  private View view2131689731;
  private View view2131689730;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.title_address_manage = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_address_manage'", TitleBar.class);
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    target.rl_mine_address = Utils.findRequiredViewAsType(source, R.id.rl_mine_address, "field 'rl_mine_address'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.address_manage_layout, "field 'address_manage_layout' and method 'onClick'");
    target.address_manage_layout = Utils.castView(view, R.id.address_manage_layout, "field 'address_manage_layout'", RelativeLayout.class);
    view2131689736 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the clicked view to
    // target.onClick, where its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location_now, "field 'll_location_now' and method 'onClick'");
    target.ll_location_now = Utils.castView(view, R.id.ll_location_now, "field 'll_location_now'", LinearLayout.class);
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh' and method 'onClick'");
    target.tv_refresh = Utils.castView(view, R.id.tv_refresh, "field 'tv_refresh'", IconFontTextView.class);
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_now_address = Utils.findRequiredViewAsType(source, R.id.tv_now_address, "field 'tv_now_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    // Calling unbind twice throws instead of clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so nothing is reached through it after
    // unbinding.
    target.title_address_manage = null;
    target.rl_location = null;
    target.rl_mine_address = null;
    target.address_manage_layout = null;
    target.ll_location_now = null;
    target.tv_refresh = null;
    target.tv_now_address = null;

    // Removes the listeners, whose anonymous classes capture the target, so the views no longer
    // point back to the activity.
    view2131689736.setOnClickListener(null);
    view2131689736 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
  }
}
