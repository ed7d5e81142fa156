package com.belmemex.eshop.fragment.messagecenter;

/**
 * 物流消息
 */

public class MCExpressFragment extends MCBaseFragment {

    @Override
    protected String provideTitle() {
        return "物流助手";
    }

    @Override
    protected int provideMessageType() {
        return 3;
    }
}
