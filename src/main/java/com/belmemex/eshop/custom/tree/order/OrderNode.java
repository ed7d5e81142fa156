/*
 * Tree node wrapping one order, with a child per order item.
 */
package com.belmemex.eshop.custom.tree.order;

import com.brilelia.lib.business.order.get.MKOrder;

public class OrderNode extends OrderBaseNode<MKOrder> {

    public OrderNode(MKOrder source) {
        super(source);
    }

}
