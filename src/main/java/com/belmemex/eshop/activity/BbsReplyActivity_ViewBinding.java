/*
 * Binds BbsReplyActivity's title bar, topic title, text field, image frame, image and delete icon
 * to its fields. Clicks on the image and the delete icon are routed to the activity's onClick
 * through debouncing listeners. unbind nulls those fields and removes both listeners, and a second
 * call throws.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;

public class BbsReplyActivity_ViewBinding implements Unbinder {
  private BbsReplyActivity target;

  /**
   * These fields keep the two clickable views so unbind can remove their listeners.
   */
  private View view2131689768;

  private View view2131689769;

  @UiThread
  public BbsReplyActivity_ViewBinding(BbsReplyActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BbsReplyActivity_ViewBinding(final BbsReplyActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.tv_bbs_title = Utils.findRequiredViewAsType(source, R.id.tv_bbs_title, "field 'tv_bbs_title'", TextView.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
    target.fl_img = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'fl_img'", FrameLayout.class);
    // iv_img is both a field and a click source, found once and cast so both uses share one
    // instance.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onClick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view2131689768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick, and the activity's switch on view id tells them
        // apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_del, "field 'icon_del' and method 'onClick'");
    target.icon_del = Utils.castView(view, R.id.icon_del, "field 'icon_del'", IconFontTextView.class);
    view2131689769 = view;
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
    BbsReplyActivity target = this.target;
    // target is the once-only guard; it is cleared before the fields so a repeated call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.tv_bbs_title = null;
    target.et_text = null;
    target.fl_img = null;
    target.iv_img = null;
    target.icon_del = null;

    // Removes the listeners so the views no longer call into the activity.
    view2131689768.setOnClickListener(null);
    view2131689768 = null;
    view2131689769.setOnClickListener(null);
    view2131689769 = null;
  }
}
