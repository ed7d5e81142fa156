/*
 * Order item node for a sale set, with the set's items as children.
 */
package com.belmemex.eshop.custom.tree.order;

import com.brilelia.lib.business.order.get.MKOrder;

public class SaleSetOrderItemNode extends OrderItemNode{
    public SaleSetOrderItemNode(MKOrder.OrderItem source) {
        super(source);
    }
}
