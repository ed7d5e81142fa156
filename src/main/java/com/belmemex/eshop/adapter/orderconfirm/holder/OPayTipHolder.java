/*
 * Renders the pay tip as HTML, so markup inside the string is displayed as styled text instead of
 * literal tags.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmHolder;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OPayTipDTO;

public class OPayTipHolder extends OrderConfirmHolder<OPayTipDTO> {

    @BindView(R.id.tv_pay_tip)
    TextView tv_pay_tip;

    @Override
    protected void onBind(OPayTipDTO data) {

        tv_pay_tip.setText(Html.fromHtml(data.getPayTip()));
    }
}
