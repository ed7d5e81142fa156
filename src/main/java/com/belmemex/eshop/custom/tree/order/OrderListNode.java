/*
 * Root node wrapping a whole list of orders, one child per order.
 */
package com.belmemex.eshop.custom.tree.order;

import com.brilelia.lib.business.order.get.MKOrder;

import java.util.List;

public class OrderListNode extends OrderBaseNode<List<MKOrder>> {

    public OrderListNode(List<MKOrder> source) {
        super(source);
    }
}
