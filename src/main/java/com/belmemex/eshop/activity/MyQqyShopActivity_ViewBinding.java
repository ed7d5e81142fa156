/*
 * Links each @BindView field of MyQqyShopActivity to its view under a given root and clears those
 * links again. The constructor fills every field with Utils.findRequiredViewAsType, which fails
 * when a view with that id is missing or has a different type. unbind nulls every field and works
 * only once per binding.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.springView.SpringView;
import com.belmemex.eshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the activity in target until unbind, which is also how it tells a repeated unbind apart.
 */
public class MyQqyShopActivity_ViewBinding implements Unbinder {
  private MyQqyShopActivity target;

  @UiThread
  public MyQqyShopActivity_ViewBinding(MyQqyShopActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQqyShopActivity_ViewBinding(MyQqyShopActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the lookup fails.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.ivSalerType = Utils.findRequiredViewAsType(source, R.id.iv_saler_type, "field 'ivSalerType'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvVipDetail = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail, "field 'tvVipDetail'", IconFontTextView.class);
    target.tvHaveEarn = Utils.findRequiredViewAsType(source, R.id.tv_have_earn, "field 'tvHaveEarn'", TextView.class);
    target.llExpectEarn = Utils.findRequiredViewAsType(source, R.id.ll_expect_earn, "field 'llExpectEarn'", LinearLayout.class);
    target.llCanWithDraw = Utils.findRequiredViewAsType(source, R.id.ll_can_withdraw, "field 'llCanWithDraw'", LinearLayout.class);
    target.tvExpectEarn = Utils.findRequiredViewAsType(source, R.id.tv_expect_earn, "field 'tvExpectEarn'", TextView.class);
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    target.tvMonthEarn = Utils.findRequiredViewAsType(source, R.id.tv_month_earn, "field 'tvMonthEarn'", TextView.class);
    target.tvMonthEarnNeed = Utils.findRequiredViewAsType(source, R.id.tv_month_earn_need, "field 'tvMonthEarnNeed'", TextView.class);
    target.llFansNum = Utils.findRequiredViewAsType(source, R.id.ll_fans_num, "field 'llFansNum'", LinearLayout.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.ivInviteSaler = Utils.findRequiredViewAsType(source, R.id.iv_invite_saler, "field 'ivInviteSaler'", ImageView.class);
    target.ivInviteFans = Utils.findRequiredViewAsType(source, R.id.iv_invite_fans, "field 'ivInviteFans'", ImageView.class);
    target.rvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rvOption'", RecyclerView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind sees null and throws
    // IllegalStateException instead of running again.
    MyQqyShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the binding no longer points at the views, and any activity code that reads
    // these fields sees null.
    target.springView = null;
    target.tvTip = null;
    target.tvToPay = null;
    target.llTip = null;
    target.ivUser = null;
    target.ivSalerType = null;
    target.tvUserName = null;
    target.tvVipStatus = null;
    target.tvCopy = null;
    target.tvVipDetail = null;
    target.tvHaveEarn = null;
    target.llExpectEarn = null;
    target.llCanWithDraw = null;
    target.tvExpectEarn = null;
    target.tvCanWithdraw = null;
    target.tvMonthEarn = null;
    target.tvMonthEarnNeed = null;
    target.llFansNum = null;
    target.tvFansNum = null;
    target.ivInviteSaler = null;
    target.ivInviteFans = null;
    target.rvOption = null;
    target.ivBottom = null;
  }
}
