package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

/**
 * Binds the views and click handlers of PosterActivity and releases them in unbind.
 */
public class PosterActivity_ViewBinding implements Unbinder {
  private PosterActivity target;

  private View boundTvSave;
  private View boundTvOneKeyShare;

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterActivity_ViewBinding(final PosterActivity target, View source) {
    this.target = target;

    View view;
    target.iv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'iv_main'", ImageView.class);
    target.tvRecommendContent = Utils.findRequiredViewAsType(source, R.id.tv_recommend_content, "field 'tvRecommendContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    boundTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_key_share, "method 'onClick'");
    boundTvOneKeyShare = view;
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
    PosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_main = null;
    target.tvRecommendContent = null;
    target.tv_save = null;

    boundTvSave.setOnClickListener(null);
    boundTvSave = null;
    boundTvOneKeyShare.setOnClickListener(null);
    boundTvOneKeyShare = null;
  }
}
