package com.belmemex.eshop.fragment.messagecenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brilelia.lib.business.user.MKUserCenter;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.LoginActivity;
import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.event.MessageCenterEvent;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.QueryMessageUtil;
import com.belmemex.eshop.utils.easeuihelper.ChatHelper;

/**
 * 消息中心
 */
public class MessageCenterFragment extends BaseFragment implements View.OnClickListener {

    private SecondActivity activity;
    @ViewInject(click = true, value = R.id.lyt_tz)
    private LinearLayout lyt_tz;
    @ViewInject(click = true, value = R.id.lyt_yh)
    private LinearLayout lyt_yh;
    @ViewInject(click = true, value = R.id.lyt_wl)
    private LinearLayout lyt_wl;
    @ViewInject(click = true, value = R.id.lyt_xcy)
    private LinearLayout lyt_xcy;
    @ViewInject(click = true, value = R.id.lyt_cylm)
    private LinearLayout lyt_cylm;
    @ViewInject(R.id.view_point_tz)
    private View view_point_tz;
    @ViewInject(R.id.view_point_yh)
    private View view_point_yh;
    @ViewInject(R.id.view_point_wl)
    private View view_point_wl;
    @ViewInject(R.id.view_point_xcy)
    private View view_point_xcy;
    @ViewInject(R.id.view_point_cylm)
    private View view_point_cylm;
    @ViewInject(click = true, value = R.id.lyt_kf)
    private LinearLayout lyt_kf;

    private View mView;
    private MCSystemFragment mcSystemFragment;
    private MCCouponFragment mcCouponFragment;
    private MCExpressFragment mcExpressFragment;
    private MCXcyFragment mcXcyFragment;
    private MCCylmFragment mcCylmFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_message_center, null);
        InjectUtils.injectViews(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (SecondActivity) getActivity();
        initEventBus();
        //判断是否有新的消息
        QueryMessageUtil.hasUnreadMessage(mContext);
        displayRedPoint(HomeFragment.messageCenterEvent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_tz:
                //系统通知
                activity.changeFgt(mcSystemFragment == null ? (mcSystemFragment = new MCSystemFragment()) : mcSystemFragment);
                break;
            case R.id.lyt_yh:
                //活动优惠
                activity.changeFgt(mcCouponFragment == null ? (mcCouponFragment = new MCCouponFragment()) : mcCouponFragment);
                break;
            case R.id.lyt_wl:
                //物流助手
                activity.changeFgt(mcExpressFragment == null ? (mcExpressFragment = new MCExpressFragment()) : mcExpressFragment);
                break;
            case R.id.lyt_xcy:
                activity.changeFgt(mcXcyFragment == null ? (mcXcyFragment = new MCXcyFragment()) : mcXcyFragment);
                break;
            case R.id.lyt_cylm:
                activity.changeFgt(mcCylmFragment == null ? (mcCylmFragment = new MCCylmFragment()) : mcCylmFragment);
                break;
            case R.id.lyt_kf:
                if (!MKUserCenter.isLogin()) {
                    LoginActivity.start(activity, null);
                    return;
                }
                ChatHelper.build(activity).toChat();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新未读消息提示
        displayRedPoint(HomeFragment.messageCenterEvent);
    }


    public void onEventMainThread(MessageCenterEvent rsp) {
        displayRedPoint(rsp);
    }

    public void displayRedPoint(MessageCenterEvent event) {
        if(null == event){
            return;
        }
        view_point_tz.setVisibility(event.sys > 0 ? View.VISIBLE : View.GONE);
        view_point_wl.setVisibility(event.express > 0 ? View.VISIBLE : View.GONE);
        view_point_yh.setVisibility(event.market > 0 ? View.VISIBLE : View.GONE);
        if (event.xcy == null) {
            lyt_xcy.setVisibility(View.GONE);
        } else {
            lyt_xcy.setVisibility(View.VISIBLE);
            view_point_xcy.setVisibility(event.xcy > 0 ? View.VISIBLE : View.GONE);
        }
        if (event.cylm == null) {
            lyt_cylm.setVisibility(View.GONE);
        } else {
            lyt_cylm.setVisibility(View.VISIBLE);
            view_point_cylm.setVisibility(event.cylm > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
