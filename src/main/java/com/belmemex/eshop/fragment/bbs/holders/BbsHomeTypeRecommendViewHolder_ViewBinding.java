/*
 * Binds the recommend item holder's avatar, user name, image, title, description and view-count
 * views, and sends clicks on the whole cl_item container to target.onClick. unbind clears the six
 * fields and the container's listener, and throws if the bindings are already gone.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views and click handlers of BbsHomeTypeRecommendViewHolder and releases them in unbind.
 */
public class BbsHomeTypeRecommendViewHolder_ViewBinding implements Unbinder {
  private BbsHomeTypeRecommendViewHolder target;

  /**
   * cl_item is bound only for its click, so this field is the one reference unbind has for
   * removing its listener.
   */
  private View boundClItem;

  @UiThread
  public BbsHomeTypeRecommendViewHolder_ViewBinding(final BbsHomeTypeRecommendViewHolder target, View source) {
    this.target = target;

    View view;
    // ivHead must be a CircleImageView; a plain ImageView at that id would fail the type check.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_item, "method 'onClick'");
    boundClItem = view;
    // Debounced, so a quick second tap on the item right after the first is dropped.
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
    BbsHomeTypeRecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvUserName = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvViewCount = null;

    // Detaching the listener ends the view's reference to the holder.
    boundClItem.setOnClickListener(null);
    boundClItem = null;
  }
}
