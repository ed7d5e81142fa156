package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views of OneKeyShareActivity and releases them in unbind.
 */
public class OneKeyShareActivity_ViewBinding implements Unbinder {
  private OneKeyShareActivity target;

  @UiThread
  public OneKeyShareActivity_ViewBinding(OneKeyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeyShareActivity_ViewBinding(OneKeyShareActivity target, View source) {
    this.target = target;

    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeyShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImage = null;
    target.edtContent = null;
    target.btnShare = null;
  }
}
