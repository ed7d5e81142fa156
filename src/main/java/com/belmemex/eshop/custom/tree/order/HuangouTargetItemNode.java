/*
 * Node for the huangou item itself, placed last in its block.
 */
package com.belmemex.eshop.custom.tree.order;

import com.brilelia.lib.business.order.get.MKOrder;

public class HuangouTargetItemNode extends OrderItemNode {

    public HuangouTargetItemNode(MKOrder.OrderItem source) {
        super(source);
    }
}
