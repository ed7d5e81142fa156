/*
 * Connects BbsCommentViewHolder's bound fields to the views in a row and routes taps on the four
 * like and reply views to its onClick. The constructor looks up each required id under source,
 * casts it to the field's type and stores it on the target. The four clickable views are also kept
 * here so that unbind can detach their listeners. unbind clears every field and listener and may
 * run only once.
 */
package com.belmemex.eshop.adapter.bbsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BbsCommentViewHolder_ViewBinding implements Unbinder {
  private BbsCommentViewHolder target;

  /**
   * Like the next three fields, this is held only so unbind can remove the click listener set in
   * the constructor.
   */
  private View view2131689748;

  private View view2131689749;

  private View view2131689753;

  private View view2131689754;

  @UiThread
  public BbsCommentViewHolder_ViewBinding(final BbsCommentViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.view_headpic = Utils.findRequiredViewAsType(source, R.id.view_headpic, "field 'view_headpic'", CircleImageView.class);
    target.tv_comment_user = Utils.findRequiredViewAsType(source, R.id.tv_comment_user, "field 'tv_comment_user'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.ll_photo_layout = Utils.findRequiredViewAsType(source, R.id.ll_photo_layout, "field 'll_photo_layout'", LinearLayout.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
    // The lookup and the cast are done in two steps so the same view can also receive a click
    // listener.
    view = Utils.findRequiredView(source, R.id.icon_praise, "field 'icon_praise' and method 'onClick'");
    target.icon_praise = Utils.castView(view, R.id.icon_praise, "field 'icon_praise'", IconFontTextView.class);
    view2131689748 = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tv_praise' and method 'onClick'");
    target.tv_praise = Utils.castView(view, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    view2131689749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_comment, "field 'icon_comment' and method 'onClick'");
    target.icon_comment = Utils.castView(view, R.id.icon_comment, "field 'icon_comment'", IconFontTextView.class);
    view2131689753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    view2131689754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_user_comment = Utils.findRequiredViewAsType(source, R.id.ll_user_comment, "field 'll_user_comment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsCommentViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_headpic = null;
    target.tv_comment_user = null;
    target.tv_comment_content = null;
    target.ll_photo_layout = null;
    target.tv_comment_time = null;
    target.icon_praise = null;
    target.tv_praise = null;
    target.icon_comment = null;
    target.tv_comment = null;
    target.ll_user_comment = null;

    // Removing the listeners stops the views from holding the holder through the anonymous
    // listener objects.
    view2131689748.setOnClickListener(null);
    view2131689748 = null;
    view2131689749.setOnClickListener(null);
    view2131689749 = null;
    view2131689753.setOnClickListener(null);
    view2131689753 = null;
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
  }
}
