/*
 * Tree node wrapping an order item that heads a huangou block.
 */
package com.belmemex.eshop.custom.tree.order;

import com.brilelia.lib.business.order.get.MKOrder;

public class HuangouBlockNode extends OrderBaseNode<MKOrder.OrderItem> {

    public HuangouBlockNode(MKOrder.OrderItem source) {
        super(source);
    }
}
