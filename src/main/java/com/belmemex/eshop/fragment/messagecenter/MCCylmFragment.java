package com.belmemex.eshop.fragment.messagecenter;

/**
 * 小雏鹰消息
 */

public class MCCylmFragment extends MCBaseFragment {

    @Override
    protected String provideTitle() {
        return "我是小雏鹰";
    }

    @Override
    protected int provideMessageType() {
        return 5;
    }
}
