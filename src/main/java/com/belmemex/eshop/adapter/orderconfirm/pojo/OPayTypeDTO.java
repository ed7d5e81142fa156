/*
 * Turns one payment method into a list row with an id, icon, name and description worked out once
 * at construction. Selection state is not cached. It is read from the payment's default flag and
 * changed by updateView, which rewrites the flags across every payment in OrderData and records
 * the chosen id there.
 */
package com.belmemex.eshop.adapter.orderconfirm.pojo;

import com.brilelia.lib.multiple.settlement.MKPayMent;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmObject;
import com.belmemex.eshop.adapter.orderconfirm.OrderData;

public class OPayTypeDTO extends OrderConfirmObject {

    private MKPayMent mkPayMent;
    private int payId;
    private int iconRes;
    private String name;
    private String desc;
    private boolean isShowLine;
    private OrderData orderData;

    /**
     * payId must be assigned before initIconRes and initDesc run, because both switch on it.
     */
    public OPayTypeDTO(MKPayMent mkPayMent, OrderData orderData, boolean isShowLine) {
        this.mkPayMent = mkPayMent;
        this.isShowLine = isShowLine;
        this.orderData = orderData;
        payId = mkPayMent.getPayId();
        iconRes = initIconRes();
        name = mkPayMent.getPayName();
        desc = initDesc();
    }

    /**
     * Only ids 25 and 37 have their own icons. Any other id, for example 12, keeps the launcher
     * icon.
     */
    private int initIconRes() {
        int iconRes = R.drawable.ic_launcher;
        switch (payId) {
            case 25:
                iconRes = R.drawable.icon_alipay;
                break;
            case 37:
                iconRes = R.drawable.icon_weixin;
                break;
        }
        return iconRes;
    }

    /**
     * Ids other than 25 and 37 get an empty description.
     */
    private String initDesc() {
        String description = "";
        switch (payId) {
            case 25:
                description = "推荐支付宝用户使用";
                break;
            case 37:
                description = "推荐微信用户使用";
                break;
        }
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * A default flag of 1 means selected. Any other value, such as 0, means not selected.
     */
    public boolean isSelected() {
        return mkPayMent.getPayDefault() == 1;
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    /**
     * Example: payments 25 (default 1) and 37 (default 0), and this row is 37. The loop sets 25 to
     * 0, finds 37 unselected, sets it to 1, and then the payment id 37 is stored. If this row is
     * already selected, the loop returns at its entry and the payment id is left as it was. If no
     * entry matches, all flags become 0 and the id stored is 0.
     */
    public void updateView() {
        int paymentId = 0;
        for (MKPayMent mkPayMent : orderData.getLstPayment()) {
            if (mkPayMent.getPayId() != payId) {
                mkPayMent.setPayDefault(0);
            } else {
                // This reads this row's own payment through the field, not the loop variable that
                // shares its name.
                if (isSelected()) {
                    return;
                }
                paymentId = mkPayMent.getPayId();
                mkPayMent.setPayDefault(1);
            }
        }
        orderData.setPaymentId(paymentId);
    }

}
