/*
 * Fills the type-4 holder's six view fields from the row's root by id and routes title clicks to
 * the holder's onClick through a debouncing listener. unbind clears those fields, removes that
 * listener, and throws if it is called a second time. The holder's initView reads rv_pic, so it
 * depends on this assignment having been made.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BbsHomeType4ViewHolder_ViewBinding implements Unbinder {
  private BbsHomeType4ViewHolder target;

  /**
   * Kept separately so unbind can still remove the title's listener after the holder's fields have
   * been nulled.
   */
  private View viewTvTitle;

  @UiThread
  public BbsHomeType4ViewHolder_ViewBinding(final BbsHomeType4ViewHolder target, View source) {
    this.target = target;

    View view;
    target.view_headpic = Utils.findRequiredViewAsType(source, R.id.view_headpic, "field 'view_headpic'", CircleImageView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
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
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsHomeType4ViewHolder target = this.target;
    // The target is nulled first, so a repeated unbind ends in this exception instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_headpic = null;
    target.tv_user = null;
    target.rv_pic = null;
    target.tv_title = null;
    target.tv_content_time = null;
    target.tv_praise = null;

    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
  }
}
