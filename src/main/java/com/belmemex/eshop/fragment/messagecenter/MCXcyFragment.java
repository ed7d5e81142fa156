package com.belmemex.eshop.fragment.messagecenter;

/**
 * 心聚心店消息
 */

public class MCXcyFragment extends MCBaseFragment {

    @Override
    protected String provideTitle() {
        return "我的心聚心店";
    }

    @Override
    protected int provideMessageType() {
        return 4;
    }
}
