package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;

/**
 * Binds the views of PublishMaterialActivity and releases them in unbind.
 */
public class PublishMaterialActivity_ViewBinding implements Unbinder {
  private PublishMaterialActivity target;

  @UiThread
  public PublishMaterialActivity_ViewBinding(PublishMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMaterialActivity_ViewBinding(PublishMaterialActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tvEditNumber = Utils.findRequiredViewAsType(source, R.id.tv_edit_number, "field 'tvEditNumber'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvImage = null;
    target.tvComplete = null;
    target.edtContent = null;
    target.tvEditNumber = null;
    target.scrollView = null;
    target.ivProduct = null;
    target.tvProduct = null;
    target.llBottom = null;
  }
}
