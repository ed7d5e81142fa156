package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.brilelia.uikit.component.springView.SpringView;

/**
 * Binds the views and click handlers of CouponManageActivity and releases them in unbind.
 */
public class CouponManageActivity_ViewBinding implements Unbinder {
  private CouponManageActivity target;

  private View boundSearch;

  @UiThread
  public CouponManageActivity_ViewBinding(CouponManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponManageActivity_ViewBinding(final CouponManageActivity target, View source) {
    this.target = target;

    View view;
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", Button.class);
    boundSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchPopInput = Utils.findRequiredViewAsType(source, R.id.searchPopInput, "field 'searchPopInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.radioGroup = null;
    target.listView = null;
    target.titleBar = null;
    target.search = null;
    target.searchPopInput = null;

    boundSearch.setOnClickListener(null);
    boundSearch = null;
  }
}
