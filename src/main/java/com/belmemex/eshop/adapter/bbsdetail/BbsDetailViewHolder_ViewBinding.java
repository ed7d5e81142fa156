/*
 * Binds each annotated view field of the post detail holder by looking up its id in the item view,
 * and clears those fields on unbind. Each lookup is both required and typed, so a missing view or
 * a wrong view class fails at bind time with a message naming the field.
 */
package com.belmemex.eshop.adapter.bbsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BbsDetailViewHolder_ViewBinding implements Unbinder {
  private BbsDetailViewHolder target;

  @UiThread
  public BbsDetailViewHolder_ViewBinding(BbsDetailViewHolder target, View source) {
    this.target = target;

    target.iv_headpic = Utils.findRequiredViewAsType(source, R.id.iv_headpic, "field 'iv_headpic'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_bbs_time = Utils.findRequiredViewAsType(source, R.id.tv_bbs_time, "field 'tv_bbs_time'", TextView.class);
    // The wv_detail id maps to a FrameLayout, the container the holder adds its WebView to.
    target.webview_layouy = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'webview_layouy'", FrameLayout.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.tv_no_comment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tv_no_comment'", TextView.class);
    target.clRelateGoods = Utils.findRequiredViewAsType(source, R.id.cl_relate_goods, "field 'clRelateGoods'", ConstraintLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsDetailViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.iv_headpic = null;
    target.tv_user_name = null;
    target.tv_bbs_time = null;
    target.webview_layouy = null;
    target.tv_comment_count = null;
    target.tv_no_comment = null;
    target.clRelateGoods = null;
    target.rvGoods = null;
  }
}
