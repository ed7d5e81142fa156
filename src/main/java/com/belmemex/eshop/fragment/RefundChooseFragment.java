/*
 * Lets the user choose between return-and-refund and refund only. The choice is written into the
 * host activity's shared backOrder as is_back 1 or 2, the matching title is set, and then the
 * host's refundUpdate is called.
 */
package com.belmemex.eshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.RefundFragmentActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.utils.InjectUtils;

public class RefundChooseFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(value = R.id.rl_1, click = true)
    private RelativeLayout rl_1;//退货退款

    @ViewInject(value = R.id.rl_2, click = true)
    private RelativeLayout rl_2;//仅退款

    private View mView;
    private RefundFragmentActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_refund_choose, null);
        InjectUtils.injectViews(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a RefundFragmentActivity; backOrder and title are its fields, shared
        // with the rest of the refund flow.
        activity = (RefundFragmentActivity) getActivity();
        // For FLAG_REFUND_UNSENDED the return-and-refund row is hidden, leaving refund only as the
        // sole choice.
        if (activity.backOrder.getFlag() == RefundFragmentActivity.FLAG_REFUND_UNSENDED)
            rl_1.setVisibility(View.GONE);
        else
            rl_1.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_1:
                activity.backOrder.setIs_back(1);
                activity.title.setTitle("退货退款");
                break;
            case R.id.rl_2:
                activity.backOrder.setIs_back(2);
                activity.title.setTitle("仅退款");
                break;
        }
        // Runs after either choice, once is_back and the title have been set.
        activity.refundUpdate();
    }

}
