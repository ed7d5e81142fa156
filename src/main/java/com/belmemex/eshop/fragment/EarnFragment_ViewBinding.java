/*
 * Binds the views of an EarnFragment layout to its fields and clears them again, following
 * ButterKnife's generated-binding pattern. The constructor looks up each view by id in the given
 * root and assigns it to the target. unbind drops the target and sets each bound field to null, so
 * the fragment stops referencing views it no longer shows. unbind can only run once per binding.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelia.uikit.component.springView.SpringView;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class EarnFragment_ViewBinding implements Unbinder {
  private EarnFragment target;

  @UiThread
  public EarnFragment_ViewBinding(EarnFragment target, View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.ivSalerType = Utils.findRequiredViewAsType(source, R.id.iv_saler_type, "field 'ivSalerType'", ImageView.class);
    target.tvVipDetail = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail, "field 'tvVipDetail'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvTodayEarn = Utils.findRequiredViewAsType(source, R.id.tv_today_earn, "field 'tvTodayEarn'", TextView.class);
    target.tvMonthEarn = Utils.findRequiredViewAsType(source, R.id.tv_month_earn, "field 'tvMonthEarn'", TextView.class);
    target.tvHaveEarn = Utils.findRequiredViewAsType(source, R.id.tv_have_earn, "field 'tvHaveEarn'", TextView.class);
    target.tvExpectEarn = Utils.findRequiredViewAsType(source, R.id.tv_expect_earn, "field 'tvExpectEarn'", TextView.class);
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    target.tvMonthEarnNeed = Utils.findRequiredViewAsType(source, R.id.tv_month_earn_need, "field 'tvMonthEarnNeed'", TextView.class);
    target.ivInviteSaler = Utils.findRequiredViewAsType(source, R.id.iv_invite_saler, "field 'ivInviteSaler'", ImageView.class);
    target.ivInviteFans = Utils.findRequiredViewAsType(source, R.id.iv_invite_fans, "field 'ivInviteFans'", ImageView.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
    target.tvOutdateTime = Utils.findRequiredViewAsType(source, R.id.tv_outdate_time, "field 'tvOutdateTime'", TextView.class);
    // Looked up without a type, so this field receives a plain View rather than a cast subtype.
    target.tvOutdateTimeTriangle = Utils.findRequiredView(source, R.id.tv_outdate_time_triangle, "field 'tvOutdateTimeTriangle'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.vs_no_network = Utils.findRequiredViewAsType(source, R.id.vs_no_network, "field 'vs_no_network'", ViewStub.class);
    target.springViewXcy = Utils.findRequiredViewAsType(source, R.id.spring_view_xcy, "field 'springViewXcy'", SpringView.class);
    target.springViewWebView = Utils.findRequiredViewAsType(source, R.id.spring_view_web_view, "field 'springViewWebView'", SpringView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The ids do not match the field names here: sticky_stick fills indicatorView and
    // sticky_footer fills viewPager.
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.sticky_stick, "field 'indicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sticky_footer, "field 'viewPager'", ViewPager.class);
    target.earnTitle = Utils.findRequiredViewAsType(source, R.id.earn_title, "field 'earnTitle'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnFragment target = this.target;
    // A second unbind fails here instead of silently nulling fields on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the fragment.
    this.target = null;

    target.ivUser = null;
    target.ivSalerType = null;
    target.tvVipDetail = null;
    target.tvUserName = null;
    target.tvInviteCode = null;
    target.tvCopy = null;
    target.tvTodayEarn = null;
    target.tvMonthEarn = null;
    target.tvHaveEarn = null;
    target.tvExpectEarn = null;
    target.tvCanWithdraw = null;
    target.tvMonthEarnNeed = null;
    target.ivInviteSaler = null;
    target.ivInviteFans = null;
    target.llMaterial = null;
    target.tvOutdateTime = null;
    target.tvOutdateTimeTriangle = null;
    target.webView = null;
    target.vs_no_network = null;
    target.springViewXcy = null;
    target.springViewWebView = null;
    target.appBarLayout = null;
    target.indicatorView = null;
    target.viewPager = null;
    target.earnTitle = null;
  }
}
