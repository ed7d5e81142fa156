/*
 * Binds DetailCommentController's annotated fields. The constructor looks up each view in the
 * source view and assigns it to the controller, and it routes taps on the more-comments row to
 * target.onClick through a debouncing listener. unbind clears those fields and detaches the
 * listener, and it may run only once.
 */
package com.belmemex.eshop.controller.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class DetailCommentController_ViewBinding implements Unbinder {
  private DetailCommentController target;

  /**
   * Kept separately so unbind can detach the listener after the target's field has been nulled.
   */
  private View llCommentMoreView;

  @UiThread
  public DetailCommentController_ViewBinding(final DetailCommentController target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent or the view has the wrong
    // type.
    target.ll_sku_comment_all = Utils.findRequiredViewAsType(source, R.id.ll_sku_comment_all, "field 'll_sku_comment_all'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_more, "field 'll_comment_more' and method 'onClick'");
    target.ll_comment_more = Utils.castView(view, R.id.ll_comment_more, "field 'll_comment_more'", LinearLayout.class);
    llCommentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_sku_comment = Utils.findRequiredViewAsType(source, R.id.ll_sku_comment, "field 'll_sku_comment'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCommentController target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_sku_comment_all = null;
    target.ll_comment_more = null;
    target.ll_sku_comment = null;
    target.tv_comment = null;
    target.view_line = null;

    llCommentMoreView.setOnClickListener(null);
    llCommentMoreView = null;
  }
}
