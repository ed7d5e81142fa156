package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.custom.needinflate.CheckButton;

/**
 * Binds the views of MyCollectionActivity and releases them in unbind.
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mGoodButton = Utils.findRequiredViewAsType(source, R.id.goods, "field 'mGoodButton'", TextView.class);
    target.mShopButton = Utils.findRequiredViewAsType(source, R.id.shop, "field 'mShopButton'", TextView.class);
    target.mSelectButton = Utils.findRequiredViewAsType(source, R.id.select_button, "field 'mSelectButton'", CheckButton.class);
    target.mSelectLay = Utils.findRequiredView(source, R.id.select_lay, "field 'mSelectLay'");
    target.mSelectFooter = Utils.findRequiredView(source, R.id.select_layout, "field 'mSelectFooter'");
    target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.collection_delete, "field 'mDeleteButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mGoodButton = null;
    target.mShopButton = null;
    target.mSelectButton = null;
    target.mSelectLay = null;
    target.mSelectFooter = null;
    target.mDeleteButton = null;
  }
}
