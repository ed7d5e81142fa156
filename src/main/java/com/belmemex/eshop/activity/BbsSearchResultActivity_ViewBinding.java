package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.brilelia.uikit.component.springView.SpringView;

/**
 * Binds the views and click handlers of BbsSearchResultActivity and releases them in unbind.
 */
public class BbsSearchResultActivity_ViewBinding implements Unbinder {
  private BbsSearchResultActivity target;

  private View boundBtnBack;
  private View boundLlSearch;

  @UiThread
  public BbsSearchResultActivity_ViewBinding(BbsSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BbsSearchResultActivity_ViewBinding(final BbsSearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.vs_empty = Utils.findRequiredViewAsType(source, R.id.vs_empty, "field 'vs_empty'", ViewStub.class);
    target.tv_search_words = Utils.findRequiredViewAsType(source, R.id.tv_search_words, "field 'tv_search_words'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    boundBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    boundLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.listView = null;
    target.vs_empty = null;
    target.tv_search_words = null;

    boundBtnBack.setOnClickListener(null);
    boundBtnBack = null;
    boundLlSearch.setOnClickListener(null);
    boundLlSearch = null;
  }
}
