/*
 * Binds fourteen view fields of a BbsHomeTypeGoodsMaterialViewHolder to child views of its item
 * layout. Clicks on the title, the like area, the save-image area, the share area and the product
 * link go to the holder's onClick. The five clickable views are also kept in fields of their own,
 * so unbind can clear their listeners after nulling the holder's fields. unbind may run only once.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class BbsHomeTypeGoodsMaterialViewHolder_ViewBinding implements Unbinder {
  private BbsHomeTypeGoodsMaterialViewHolder target;

  /**
   * Kept only so unbind can remove the listener. The holder's own field for each of these views is
   * nulled separately.
   */
  private View tvTitleClickView;
  private View llPraiseClickView;
  private View llSaveImageClickView;
  private View llDirectShareClickView;
  private View llLinkClickView;

  @UiThread
  public BbsHomeTypeGoodsMaterialViewHolder_ViewBinding(
      final BbsHomeTypeGoodsMaterialViewHolder target, View source) {
    this.target = target;

    // Every required lookup fails at once with an exception naming the field if the id is missing
    // or the view has another type.
    target.view_headpic = Utils.findRequiredViewAsType(source, R.id.view_headpic, "field 'view_headpic'", CircleImageView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    // One findRequiredView result serves both the field, after a type-checked cast, and the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    tvTitleClickView = view;
    // The debouncing listener keeps rapid repeat taps from reaching onClick again before the
    // previous tap is handled. The holder then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onClick'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icon_praise = Utils.findRequiredViewAsType(source, R.id.icon_praise, "field 'icon_praise'", IconFontTextView.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_save_image, "field 'llSaveImage' and method 'onClick'");
    target.llSaveImage = Utils.castView(view, R.id.ll_save_image, "field 'llSaveImage'", LinearLayout.class);
    llSaveImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_direct_share, "field 'llDirectShare' and method 'onClick'");
    target.llDirectShare = Utils.castView(view, R.id.ll_direct_share, "field 'llDirectShare'", LinearLayout.class);
    llDirectShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link, "field 'llLink' and method 'onClick'");
    // llLink is declared as a plain View, so no type-checked cast is needed.
    target.llLink = view;
    llLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLinkProduct = Utils.findRequiredViewAsType(source, R.id.iv_link_product, "field 'ivLinkProduct'", ImageView.class);
    target.tvLinkProduct = Utils.findRequiredViewAsType(source, R.id.tv_link_product, "field 'tvLinkProduct'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    // tvOption gets no listener here. The holder sets its click handler itself while binding an
    // item.
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsHomeTypeGoodsMaterialViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_headpic = null;
    target.tv_user = null;
    target.tv_title = null;
    target.tv_content_time = null;
    target.llPraise = null;
    target.icon_praise = null;
    target.tv_praise = null;
    target.llSaveImage = null;
    target.llDirectShare = null;
    target.llLink = null;
    target.ivLinkProduct = null;
    target.tvLinkProduct = null;
    target.rvImage = null;
    target.tvOption = null;

    // Detaching the listeners drops their reference to the holder. The click-view fields are then
    // nulled right after.
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
    llPraiseClickView.setOnClickListener(null);
    llPraiseClickView = null;
    llSaveImageClickView.setOnClickListener(null);
    llSaveImageClickView = null;
    llDirectShareClickView.setOnClickListener(null);
    llDirectShareClickView = null;
    llLinkClickView.setOnClickListener(null);
    llLinkClickView = null;
  }
}
