/*
 * Generic base for order tree nodes, passing its source object to setSource.
 */
package com.belmemex.eshop.custom.tree.order;

import com.brilelia.uikit.data.model.DataNode;

public class OrderBaseNode<T> extends DataNode<T> {

    public OrderBaseNode(T source) {
        super();
        setSource(source);
    }
}
