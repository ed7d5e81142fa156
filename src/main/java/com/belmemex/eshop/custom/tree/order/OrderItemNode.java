/*
 * Node for one order item; its children are that item's service nodes.
 */
package com.belmemex.eshop.custom.tree.order;

import com.brilelia.lib.business.order.get.MKOrder;

public class OrderItemNode extends OrderBaseNode<MKOrder.OrderItem> {

    public OrderItemNode(MKOrder.OrderItem source) {
        super(source);
    }
}
