package com.belmemex.eshop.fragment.messagecenter;

/**
 * 系统消息
 */
public class MCSystemFragment extends MCBaseFragment {
    @Override
    protected int provideMessageType() {
        return 1;
    }

    @Override
    protected String provideTitle() {
        return "系统消息";
    }
}
