/*
 * Fills the type-3 holder's view fields from the row's root view by id and sends clicks on the
 * three thumbnails, the title and the content block to the holder's onClick. Each lookup throws an
 * IllegalStateException carrying the quoted field description when the view is missing or has the
 * wrong type. The clickable views are also kept in this object's own fields, so unbind can detach
 * their listeners after it has cleared the holder's fields.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BbsHomeType3ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which it also serves as the marker that the bindings are gone.
   */
  private BbsHomeType3ViewHolder target;

  /**
   * Kept apart from the holder's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View viewIv1;
  private View viewIv2;
  private View viewIv3;
  private View viewTvTitle;
  private View viewLlContent;

  @UiThread
  public BbsHomeType3ViewHolder_ViewBinding(final BbsHomeType3ViewHolder target, View source) {
    this.target = target;

    View view;
    target.view_headpic = Utils.findRequiredViewAsType(source, R.id.view_headpic, "field 'view_headpic'", CircleImageView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    // Finding and then casting in two steps lets the same view be stored in the field and also get
    // a click listener.
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv_1' and method 'onClick'");
    target.iv_1 = Utils.castView(view, R.id.iv_1, "field 'iv_1'", ImageView.class);
    viewIv1 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its shared enabled
    // flag has been reset on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv_2' and method 'onClick'");
    target.iv_2 = Utils.castView(view, R.id.iv_2, "field 'iv_2'", ImageView.class);
    viewIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv_3' and method 'onClick'");
    target.iv_3 = Utils.castView(view, R.id.iv_3, "field 'iv_3'", ImageView.class);
    viewIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    target.icon_praise = Utils.findRequiredViewAsType(source, R.id.icon_praise, "field 'icon_praise'", IconFontTextView.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content' and method 'onClick'");
    target.ll_content = Utils.castView(view, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    viewLlContent = view;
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
    BbsHomeType3ViewHolder target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_headpic = null;
    target.tv_user = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.tv_title = null;
    target.tv_content_time = null;
    target.icon_praise = null;
    target.tv_praise = null;
    target.ll_content = null;

    // Removing the listeners drops the anonymous listeners' references to the holder, which they
    // captured as the final constructor parameter.
    viewIv1.setOnClickListener(null);
    viewIv1 = null;
    viewIv2.setOnClickListener(null);
    viewIv2 = null;
    viewIv3.setOnClickListener(null);
    viewIv3 = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewLlContent.setOnClickListener(null);
    viewLlContent = null;
  }
}
