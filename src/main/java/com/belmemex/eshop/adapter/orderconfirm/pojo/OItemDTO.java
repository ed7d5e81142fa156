/*
 * Holds one market item for the order-confirm list, together with a flag for whether a divider is
 * shown with it.
 */
package com.belmemex.eshop.adapter.orderconfirm.pojo;

import com.brilelia.lib.business.item.get.MKItemMarketItem;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmObject;

public class OItemDTO extends OrderConfirmObject{
    private MKItemMarketItem item;
    /**
     * Fixed at construction. No setter exists.
     */
    private boolean showDivider;

    public OItemDTO(MKItemMarketItem item, boolean showDivider) {
        this.item = item;
        this.showDivider = showDivider;
    }

    public MKItemMarketItem getItem() {
        return item;
    }

    public boolean isShowDivider() {
        return showDivider;
    }
}
