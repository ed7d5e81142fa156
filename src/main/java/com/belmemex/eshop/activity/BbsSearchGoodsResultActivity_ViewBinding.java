package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;

/**
 * Binds the views of BbsSearchGoodsResultActivity and releases them in unbind.
 */
public class BbsSearchGoodsResultActivity_ViewBinding implements Unbinder {
  private BbsSearchGoodsResultActivity target;

  @UiThread
  public BbsSearchGoodsResultActivity_ViewBinding(BbsSearchGoodsResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BbsSearchGoodsResultActivity_ViewBinding(BbsSearchGoodsResultActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsSearchGoodsResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvResult = null;
  }
}
