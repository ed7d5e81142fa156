/*
 * Refund request form: onCreateView reads the MKBackOrder and an isModify flag from the arguments,
 * binds views with ButterKnife and sets up the form, and checkInput() copies the amount and remark
 * into the host RefundFragmentActivity's backOrder. Amounts are held as longs in hundredths, so
 * 1999 is shown as 19.99. The host must be a RefundFragmentActivity, and the arguments must carry
 * "mkBackOrder" and "isModify". The activity sets the reason and the maximum amount through the
 * public setters.
 */
package com.belmemex.eshop.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.order.backorder.MKBackOrder;
import com.brilelia.lib.business.order.refund.MKOrderRefundReason;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.RefundFragmentActivity;
import com.belmemex.eshop.listeners.BaseTextWatcher;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UIUtil;

import org.jsoup.helper.StringUtil;

public abstract class BaseRefundFragment extends BaseFragment {

    protected RefundFragmentActivity activity;
    protected View view;
    protected MKBackOrder refund;

    @BindView(R.id.layout_reason)
    LinearLayout layout_reason;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.spinner_service)
    TextView tv_service;
    @BindView(R.id.tv_max_amount)
    TextView tv_max_amount;
    @BindView(R.id.ed_amount)
    EditText ed_amount;
    @BindView(R.id.ed_desc)
    EditText ed_desc;
    @BindView(R.id.layout_item_state)
    LinearLayout layout_item_state;
    @BindView(R.id.layout_amount)
    LinearLayout layout_amount;
    @BindView(R.id.tv_item_state)
    TextView tv_item_state;

    /**
     * Amounts in hundredths; totalAmount is the refund ceiling, first taken from the order's back
     * price.
     */
    protected long point;
    protected long amount;
    protected long totalAmount;
    protected long discount_amount;
    private boolean isModify;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order is read before inflating because totalAmount must be set before initView
        // formats and clamps against it.
        activity = (RefundFragmentActivity) getActivity();
        refund = (MKBackOrder) getArguments().getSerializable("mkBackOrder");
        isModify = getArguments().getBoolean("isModify");
        totalAmount = refund.getBackprice();
        view = inflater.inflate(provideLayoutId(), null);
        // Binding must come before initView, which uses every bound view.
        ButterKnife.bind(this, view);
        initView(inflater, container, savedInstanceState);
        return view;

    }

    @CallSuper
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (refund.getIs_back() == 1) {
            tv_service.setText("退货退款");
        } else {
            tv_service.setText("仅退款");
        }

        layout_item_state.setVisibility(View.GONE);

        layout_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showReasonListDialog();
            }
        });

        tv_max_amount.setText("最多" + NumberUtil.getFormatPrice(totalAmount) + "元");
        // The watcher is added before the initial setText below, so the prefilled value also
        // passes through the clamp.
        ed_amount.addTextChangedListener(new BaseTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made to s here would fire this watcher again; detaching it first prevents
                // recursion, and it is reattached at the end.
                ed_amount.removeTextChangedListener(this);
                String input = s.toString();
                if (!TextUtils.isEmpty(input)) {
                    int pointIndex = input.lastIndexOf(".");
                    // Cuts to two decimals: "12.345" has its point at 2 and length 6, 6 - 2 = 4 >
                    // 3, so text from 5 is deleted, leaving "12.34".
                    if (pointIndex != -1 && (input.length() - pointIndex) > 3) {
                        s.delete(pointIndex + 3, s.length());
                    }
                    double total;
                    try {
                        total = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        // Text such as "." that does not parse counts as 0, so it is never
                        // clamped.
                        total = 0;
                    }
                    // With totalAmount 1999, typing "25" gives 2500 > 1999, so the text becomes
                    // "19.99".
                    if (total * 100 > totalAmount) {
                        s.replace(0, s.length(), String.valueOf(totalAmount / 100.0));
                    }
                }
                ed_amount.addTextChangedListener(this);
            }
        });

        ed_amount.setText(NumberUtil.getFormatPrice(totalAmount));

        if (isModify) {
            ed_desc.setText(refund.getBack_remark());
        }
    }

    /**
     * The field is updated before setText, so the watcher clamps the new text against the new
     * maximum.
     */
    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
        ed_amount.setText(NumberUtil.getFormatPrice(totalAmount));
        tv_max_amount.setText("最多" + NumberUtil.getFormatPrice(totalAmount) + "元");
    }

    public void setBackReason(String reasonString) {
        tv_reason.setText(reasonString);
    }

    protected int provideLayoutId() {
        return R.layout.fragment_refund;
    }

    @CallSuper
    public boolean checkInput() {
        if (refund.getBackreason() == -1) {
            UIUtil.toast(activity, "请选择退款原因");
        } else {
            long totalAmount = getInputBalance();
            if (totalAmount == 0) {
                UIUtil.toast(activity, "请输入退款金额");
            }
            else {
                activity.backOrder.setBackprice(totalAmount);

                if (StringUtil.isBlank(ed_desc.getText().toString())) {
                    // A blank remark is stored as a single space, not an empty string.
                    activity.backOrder.setBack_remark(" ");
                } else {
                    activity.backOrder.setBack_remark(ed_desc.getText().toString());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Converts the typed yuan text to hundredths: "12.34" gives about 1234.0000000001, rounded to
     * 1234. Empty or unparseable text yields 0, which checkInput reports as a missing amount.
     */
    private long getInputBalance() {
        long ret = 0;
        String inputMoney = ed_amount.getText().toString();
        try {
            double temp =Double.parseDouble(inputMoney) * 100;
            ret = Math.round(temp);
        } catch (NumberFormatException e) {
        }
        return ret;
    }

    public void onWheelResult(MKOrderRefundReason reason) {
        tv_reason.setText(reason.getRefund_reason());
    }
}
