/*
 * Leaf node wrapping one item service attached to an order item.
 */
package com.belmemex.eshop.custom.tree.order;

import com.brilelia.lib.business.shared.ItemService;

public class ServiceNode extends OrderBaseNode<ItemService> {

    public ServiceNode(ItemService source) {
        super(source);
    }
}
