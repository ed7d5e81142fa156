/*
 * Connects an ONoticeHolder to its layout by finding tv_speaker under source and storing it in
 * tvSpeaker. It throws if the view is missing or not a TextView, and unbind clears the field
 * again.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

public class ONoticeHolder_ViewBinding implements Unbinder {
  private ONoticeHolder target;

  @UiThread
  public ONoticeHolder_ViewBinding(ONoticeHolder target, View source) {
    this.target = target;

    target.tvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'tvSpeaker'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ONoticeHolder target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpeaker = null;
  }
}
