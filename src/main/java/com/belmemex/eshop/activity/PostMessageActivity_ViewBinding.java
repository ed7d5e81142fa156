package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;

/**
 * Binds the views and click handlers of PostMessageActivity and releases them in unbind.
 */
public class PostMessageActivity_ViewBinding implements Unbinder {
  private PostMessageActivity target;

  private View boundTvPostImage;
  private View boundTvPostType;
  private View boundFlPlateBackground;

  @UiThread
  public PostMessageActivity_ViewBinding(PostMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostMessageActivity_ViewBinding(final PostMessageActivity target, View source) {
    this.target = target;

    View view;
    target.rv_post_message = Utils.findRequiredViewAsType(source, R.id.rv_post_message, "field 'rv_post_message'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_post_image, "field 'tv_post_image' and method 'onClick'");
    target.tv_post_image = Utils.castView(view, R.id.tv_post_image, "field 'tv_post_image'", TextView.class);
    boundTvPostImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_type, "field 'tv_post_type' and method 'onClick'");
    target.tv_post_type = Utils.castView(view, R.id.tv_post_type, "field 'tv_post_type'", TextView.class);
    boundTvPostType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_post_message = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_post_message'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.fl_plate_background, "field 'fl_plate_background' and method 'onClick'");
    target.fl_plate_background = Utils.castView(view, R.id.fl_plate_background, "field 'fl_plate_background'", FrameLayout.class);
    boundFlPlateBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_plate_fragment = Utils.findRequiredViewAsType(source, R.id.fl_plate_fragment, "field 'fl_plate_fragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_post_message = null;
    target.tv_post_image = null;
    target.tv_post_type = null;
    target.title_post_message = null;
    target.fl_plate_background = null;
    target.fl_plate_fragment = null;

    boundTvPostImage.setOnClickListener(null);
    boundTvPostImage = null;
    boundTvPostType.setOnClickListener(null);
    boundTvPostType = null;
    boundFlPlateBackground.setOnClickListener(null);
    boundFlPlateBackground = null;
  }
}
