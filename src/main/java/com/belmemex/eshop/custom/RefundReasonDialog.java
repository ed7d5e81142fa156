/*
 * A bottom-anchored dialog that lists refund reasons in a WheelView and hands back the chosen
 * MKOrderRefundReason. The reason strings go into the wheel in list order, so wheel index i maps
 * to reasons.get(i). The pre and next buttons move the selection by one within bounds. done passes
 * the reason at the current index to the listener and dismisses. Tapping the content view itself
 * also dismisses.
 */
package com.belmemex.eshop.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brilelia.lib.business.order.refund.MKOrderRefundReason;
import com.belmemex.eshop.R;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private WheelView wheelView;
    private OnWheelResultListener listener;

    private List<MKOrderRefundReason> reasons;

    public RefundReasonDialog(Context context, List<MKOrderRefundReason> reasons) {
        super(context, R.style.DialogStyleBottom);
        this.reasons = reasons;
        contentView = View.inflate(getContext(), R.layout.dialog_refund_reason, null);
        initPop();
        initListener();

    }

    private void initPop() {
        setContentView(contentView);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Builds the wheel from the reason list, which must not be null; the selection starts at index
     * 0.
     */
    private void initListener() {
        wheelView = (WheelView) contentView.findViewById(R.id.wheel);
        List<String> items = new ArrayList<>();
        for (MKOrderRefundReason reason : reasons) {
            items.add(reason.getRefund_reason());
        }
        wheelView.setOffset(2);
        wheelView.setItems(items);
        wheelView.setSeletion(0);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.done).setOnClickListener(this);
        contentView.findViewById(R.id.pre).setOnClickListener(this);
        contentView.findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The index is read before the switch. pre and next only apply a new index inside
        // 0..size-1, so pre at index 0 stays at 0.
        int currentItem = wheelView.getSeletedIndex();
        switch (v.getId()) {
            case R.id.pre:
                --currentItem;
                if (currentItem >= 0) {
                    wheelView.setSeletion(currentItem);
                }
                break;
            case R.id.next:
                ++currentItem;
                if (currentItem < reasons.size()) {
                    wheelView.setSeletion(currentItem);
                }
                break;
            case R.id.done:

                if (listener != null) {
                    // The wheel index is used directly, so it must be a valid position in reasons.
                    listener.onWheelResult(reasons.get(currentItem));
                }

                dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses only if the dialog is still showing after the detach.
        if (isShowing()) {
            dismiss();
        }
    }

    public OnWheelResultListener getListener() {
        return listener;
    }

    public void setListener(OnWheelResultListener listener) {
        this.listener = listener;
    }

    public interface OnWheelResultListener {
        void onWheelResult(MKOrderRefundReason reason);
    }
}
