/*
 * Fills the order summary row with the product, discount, tax, delivery and total amounts. Each
 * amount is formatted by NumberUtil.getFormatPrice and prefixed with a yuan sign. The discount and
 * tax rows collapse when their amount is zero or negative, so only charges that apply are shown.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmHolder;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OOrderSummaryDTO;
import com.belmemex.eshop.utils.NumberUtil;

public class OOrderSummaryHolder extends OrderConfirmHolder<OOrderSummaryDTO> {

    @BindView(R.id.tv_product_fee)
    TextView tv_product_fee;
    @BindView(R.id.tv_discount_fee)
    TextView tv_discount_fee;
    @BindView(R.id.tv_tax_fee)
    TextView tv_tax_fee;
    @BindView(R.id.tv_delivery_fee)
    TextView tv_delivery_fee;
    @BindView(R.id.tv_total_fee)
    TextView tv_total_fee;
    @BindView(R.id.ll_discount_fee)
    LinearLayout ll_discount_fee;
    @BindView(R.id.ll_tax_fee)
    LinearLayout ll_tax_fee;

    @Override
    protected void onBind(OOrderSummaryDTO data) {

        // 如果无折扣，则隐藏一栏
        if (data.getTotalDiscountFee() <= 0) {
            // GONE removes the row from the layout so the rows below close up. A reused holder may
            // arrive with the row hidden, so the else branch must set VISIBLE again.
            ll_discount_fee.setVisibility(View.GONE);
        } else {
            ll_discount_fee.setVisibility(View.VISIBLE);
            // The minus sign is added here rather than taken from the data, so a positive discount
            // fee is shown as a deduction.
            tv_discount_fee.setText("-￥" + NumberUtil.getFormatPrice(data.getTotalDiscountFee()));
        }
        // 如果无税费，则隐藏一栏
        if (data.getTotalTaxFee() <= 0) {
            ll_tax_fee.setVisibility(View.GONE);
        } else {
            ll_tax_fee.setVisibility(View.VISIBLE);
            tv_tax_fee.setText("￥" + NumberUtil.getFormatPrice(data.getTotalTaxFee()));
        }
        // These three rows are always shown, even when their amount is zero, so free delivery
        // still displays a formatted zero.
        tv_product_fee.setText("￥" + NumberUtil.getFormatPrice(data.getTotalProductFee()));
        tv_total_fee.setText("￥" + NumberUtil.getFormatPrice(data.getTotalOrderFee()));
        tv_delivery_fee.setText("￥" + NumberUtil.getFormatPrice(data.getTotalDeliveryFee()));


    }
}
