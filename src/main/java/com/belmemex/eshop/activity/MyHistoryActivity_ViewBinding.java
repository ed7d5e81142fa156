package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.brilelia.uikit.component.springView.SpringView;

/**
 * Binds the views of MyHistoryActivity and releases them in unbind.
 */
public class MyHistoryActivity_ViewBinding implements Unbinder {
  private MyHistoryActivity target;

  @UiThread
  public MyHistoryActivity_ViewBinding(MyHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHistoryActivity_ViewBinding(MyHistoryActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", RelativeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.history_delete, "field 'delete'", TextView.class);
    target.allSelect = Utils.findRequiredViewAsType(source, R.id.all_select, "field 'allSelect'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.selectLayout = null;
    target.delete = null;
    target.allSelect = null;
    target.recyclerView = null;
    target.springView = null;
  }
}
