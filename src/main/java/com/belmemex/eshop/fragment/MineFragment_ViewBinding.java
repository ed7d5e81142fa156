/*
 * Butter Knife binder for the profile fragment. It fills nine fields from the inflated layout: the
 * settings entry, title text and divider, message area and its dot, top settings bar, refresh
 * container, list and go-to-top button. unbind clears all of them. The fragment may use those
 * fields only between construction and unbind.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.springView.SpringView;
import com.belmemex.eshop.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredView returns an uncast View, used where the fragment needs no subtype
    // (settingLayout, title_line, view_point); it still throws if the id is absent.
    target.settingLayout = Utils.findRequiredView(source, R.id.mine_setting, "field 'settingLayout'");
    // The typed lookups throw when the found view is not the requested class, for example if the
    // layout changed that id to another widget type.
    target.user_name_title = Utils.findRequiredViewAsType(source, R.id.user_name_title, "field 'user_name_title'", TextView.class);
    target.title_line = Utils.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.mine_message = Utils.findRequiredViewAsType(source, R.id.mine_message, "field 'mine_message'", FrameLayout.class);
    target.view_point = Utils.findRequiredView(source, R.id.view_point, "field 'view_point'");
    target.rl_top_setting = Utils.findRequiredViewAsType(source, R.id.rl_top_setting, "field 'rl_top_setting'", RelativeLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.iv_goto_top = Utils.findRequiredViewAsType(source, R.id.iv_goto_top, "field 'iv_goto_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // unbind is single-use: the first call drops the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone; code that
    // reads them afterwards must expect null.
    target.settingLayout = null;
    target.user_name_title = null;
    target.title_line = null;
    target.mine_message = null;
    target.view_point = null;
    target.rl_top_setting = null;
    target.springView = null;
    target.recyclerView = null;
    target.iv_goto_top = null;
  }
}
