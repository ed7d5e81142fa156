/*
 * Sets up the refund form for an order the seller has already shipped: it hides the item-state row
 * and shows both the reason and amount rows. The amount field is prefilled and left editable.
 */
package com.belmemex.eshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 卖家已发货
 * 可修改退款原因，可修改退款申请金额
 */
public class RefundSendedFragment extends BaseRefundFragment {


    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        layout_item_state.setVisibility(View.GONE);
        layout_reason.setVisibility(View.VISIBLE);
        layout_amount.setVisibility(View.VISIBLE);
        // Prefills the amount by dividing totalAmount by 100.0, so 1250 shows as "12.5".
        ed_amount.setText(String.valueOf(totalAmount / 100.0));
        ed_amount.clearFocus();
        ed_amount.setEnabled(true);
    }
}
