/*
 * Binds the seven view fields of a BbsHomeType5ViewHolder to child views of its item layout and
 * routes clicks on the title and the summary to the holder's onClick. The constructor does every
 * lookup at once. It also keeps the two clickable views so that unbind can detach their listeners
 * after clearing the holder's fields. unbind may run only once per binding.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BbsHomeType5ViewHolder_ViewBinding implements Unbinder {
  private BbsHomeType5ViewHolder target;

  private View tvTitleClickView;
  private View tvSummaryClickView;

  @UiThread
  public BbsHomeType5ViewHolder_ViewBinding(final BbsHomeType5ViewHolder target, View source) {
    this.target = target;

    target.view_headpic = Utils.findRequiredViewAsType(source, R.id.view_headpic, "field 'view_headpic'", CircleImageView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    tvTitleClickView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled. It then passes the view on so the holder can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_summary, "field 'tv_summary' and method 'onClick'");
    target.tv_summary = Utils.castView(view, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    tvSummaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    target.icon_praise = Utils.findRequiredViewAsType(source, R.id.icon_praise, "field 'icon_praise'", IconFontTextView.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsHomeType5ViewHolder target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_headpic = null;
    target.tv_user = null;
    target.tv_title = null;
    target.tv_summary = null;
    target.tv_content_time = null;
    target.icon_praise = null;
    target.tv_praise = null;

    // Removing the listeners stops the views, which can outlive this binding, from keeping the
    // holder reachable through the anonymous listeners.
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
    tvSummaryClickView.setOnClickListener(null);
    tvSummaryClickView = null;
  }
}
