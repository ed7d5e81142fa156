package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.brilelia.uikit.component.CommentPhotoGridView;

/**
 * Binds the views of RefundFragmentActivity and releases them in unbind.
 */
public class RefundFragmentActivity_ViewBinding implements Unbinder {
  private RefundFragmentActivity target;

  @UiThread
  public RefundFragmentActivity_ViewBinding(RefundFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundFragmentActivity_ViewBinding(RefundFragmentActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", CommentPhotoGridView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.photos = null;
    target.linearLayout = null;
    target.rvGoods = null;
  }
}
