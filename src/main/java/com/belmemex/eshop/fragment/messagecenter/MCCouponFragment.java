package com.belmemex.eshop.fragment.messagecenter;

/**
 * 优惠活动
 */

public class MCCouponFragment extends MCBaseFragment {

    @Override
    protected String provideTitle() {
        return "心聚心优惠";
    }

    @Override
    protected int provideMessageType() {
        return 2;
    }
}
