/*
 * Sets up the refund form for an order not yet shipped, locking the amount field unless the
 * "isModify" argument is true.
 */
package com.belmemex.eshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 卖家未发货
 * 非修改申请时，申请金额不能修改
 */
public class RefundUnSendedFragment extends BaseRefundFragment {


    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        // Bundle.getBoolean returns false when the key is absent, so a missing flag also locks the
        // field.
        boolean isModify= getArguments().getBoolean("isModify");
        if(!isModify){
            ed_amount.setEnabled(false);
        }
    }


}
