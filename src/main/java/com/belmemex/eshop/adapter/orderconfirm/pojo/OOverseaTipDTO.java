/*
 * A list entry for the overseas consent tip whose validation fails when the user has not accepted.
 */
package com.belmemex.eshop.adapter.orderconfirm.pojo;

import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmObject;

public class OOverseaTipDTO extends OrderConfirmObject {
    /**
     * Starts as accepted, so checkParams passes unless setSelected(false) has been called.
     */
    private boolean isSelected = true;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void checkParams() throws Exception {
        if (!isSelected) throw new Exception("需要接受委托函协议");
    }

}
