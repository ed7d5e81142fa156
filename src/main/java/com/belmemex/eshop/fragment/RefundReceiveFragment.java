/*
 * Refund screen that adds nothing to BaseRefundFragment; its initView override only calls the base
 * version.
 */
package com.belmemex.eshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class RefundReceiveFragment extends BaseRefundFragment {

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);

    }

}
