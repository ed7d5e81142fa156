/*
 * Binds the views of BbsDetailActivity's layout to the activity's fields and sends clicks on five
 * of those views to the activity's single onClick through ButterKnife debouncing listeners. The
 * constructors look each view up under a root view and assign it to the matching target field.
 * unbind undoes this by nulling the fields and removing the listeners, and it may run only once.
 * The one-argument constructor reads the window's decor view, so the activity's content must
 * already be set when it runs.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.springView.SpringView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;

public class BbsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private BbsDetailActivity target;

  /**
   * Each view with a click listener is kept here so unbind can remove its listener. cl_like and
   * cl_comment have no activity field, so these fields are the only references to them.
   */
  private View view2131689764;

  private View view2131689762;

  private View view2131689761;

  private View view2131689746;

  private View view2131689752;

  @UiThread
  public BbsDetailActivity_ViewBinding(BbsDetailActivity target) {
    // Searches the whole window, so setContentView must have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BbsDetailActivity_ViewBinding(final BbsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id under source and throws if the view is missing or of
    // another class. The quoted description is used in that exception's message.
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.icon_write = Utils.findRequiredViewAsType(source, R.id.icon_write, "field 'icon_write'", IconFontTextView.class);
    // et_write is found once as a plain View and then cast, so the same instance becomes both the
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.et_write, "field 'et_write' and method 'onClick'");
    target.et_write = Utils.castView(view, R.id.et_write, "field 'et_write'", EditText.class);
    view2131689764 = view;
    // A ButterKnife debouncing listener drops a click that comes before the UI thread re-enables
    // clicks after the previous one. That enable flag is shared by all such listeners, so a fast
    // second tap on any bound view is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the activity has to tell the source apart
        // by its view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_write, "field 'll_write' and method 'onClick'");
    target.ll_write = Utils.castView(view, R.id.ll_write, "field 'll_write'", LinearLayout.class);
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", ConstraintLayout.class);
    target.loading_or_nonet_layout = Utils.findRequiredViewAsType(source, R.id.loading_or_nonet_layout, "field 'loading_or_nonet_layout'", RelativeLayout.class);
    target.nonet_text = Utils.findRequiredViewAsType(source, R.id.nonet_text, "field 'nonet_text'", TextView.class);
    target.iv_loading_view = Utils.findRequiredViewAsType(source, R.id.iv_loading_view, "field 'iv_loading_view'", ImageView.class);
    target.bottomOptionLayout = Utils.findRequiredViewAsType(source, R.id.bottom_option_layout, "field 'bottomOptionLayout'", ConstraintLayout.class);
    target.iconPraise = Utils.findRequiredViewAsType(source, R.id.icon_praise, "field 'iconPraise'", IconFontTextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvPraisePoint = Utils.findRequiredViewAsType(source, R.id.tv_praise_point, "field 'tvPraisePoint'", TextView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // cl_like is bound only for its click and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.cl_like, "method 'onClick'");
    view2131689746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_comment, "method 'onClick'");
    view2131689752 = view;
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
    BbsDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. target is cleared next so that any
    // later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds its views, and reading these fields gives null.
    target.springView = null;
    target.title_bar = null;
    target.rv_comment = null;
    target.icon_write = null;
    target.et_write = null;
    target.tv_send = null;
    target.ll_write = null;
    target.bottom_layout = null;
    target.loading_or_nonet_layout = null;
    target.nonet_text = null;
    target.iv_loading_view = null;
    target.bottomOptionLayout = null;
    target.iconPraise = null;
    target.tvPraise = null;
    target.tvPraisePoint = null;
    target.tvPraiseNum = null;
    target.tvCommentNum = null;

    // Removing the listeners stops clicks on views that are still alive from calling back into the
    // unbound activity.
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131689752.setOnClickListener(null);
    view2131689752 = null;
  }
}
