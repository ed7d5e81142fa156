/*
 * Turns a list of orders into a node tree. The root holds one OrderNode per order. Under each
 * order, plain items become OrderItemNodes with ServiceNode children. A sale-set item becomes a
 * SaleSetOrderItemNode over its activity's items. A huangou item becomes a HuangouBlockNode. Each
 * build method returns a finished subtree that its caller attaches, so child order follows the
 * source lists.
 */
package com.belmemex.eshop.custom.tree.order;

import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.shared.ItemService;

import java.util.List;

public class TreeBuilder {
    public OrderListNode buildOrderListNode(List<MKOrder> orderList) {
        OrderListNode orderListNode = new OrderListNode(orderList);

        for (MKOrder mkOrder : orderList) {
            orderListNode.addChildNode(buildOrderNode(mkOrder));
        }

        return orderListNode;
    }

    public OrderNode buildOrderNode(MKOrder mkOrder) {
        OrderNode orderNode = new OrderNode(mkOrder);

        MKOrder.OrderItem orderItem;
        // The order's item list is read as an array, and Arrays.asList wraps it for iteration.
        List<MKOrder.OrderItem> orderItemList = java.util.Arrays.asList(mkOrder.getOrder_item_list());

        for (MKOrder.OrderItem orderItem1 : orderItemList) {
            orderItem = orderItem1;
            // The sale set check comes first, so an item whose activity reports both sale set and
            // huangou is built as a sale set. An activity that is neither throws a
            // RuntimeException, which aborts the whole tree build.
            if (orderItem.getActivity_info() != null) {
                if (orderItem.getActivity_info().peekSaleSet()) {
                    orderNode.addChildNode(buildSaleSetItemNode(orderItem));
                } else if (orderItem.getActivity_info().peekHuangou()) {
                    orderNode.addChildNode(buildHuangouBlockNode(orderItem));
                } else {
                    throw new RuntimeException("非换购非套装情况暂无");
                }
            } else {
                orderNode.addChildNode(buildOrderItemNode(orderItem));
            }
        }

        return orderNode;
    }

    public HuangouBlockNode buildHuangouBlockNode(MKOrder.OrderItem huangouItem) {
        HuangouBlockNode huangouBlockNode = new HuangouBlockNode(huangouItem);

        MKOrder.OrderItem orderInHuangou;
        List<MKOrder.OrderItem> orderItemList = huangouItem.getActivity_info().getItem_list();

        // Block children go in this order: the activity's items, then the huangou item itself,
        // which holds the huangou item's services.
        for (MKOrder.OrderItem orderItem1 : orderItemList) {
            orderInHuangou = orderItem1;
            huangouBlockNode.addChildNode(buildOrderItemNode(orderInHuangou));

        }

        huangouBlockNode.addChildNode(buildHuangouTargetItemNode(huangouItem));

        return huangouBlockNode;
    }

    /**
     * The children come from the activity's item list, each with its own services; the sale set
     * item's own service list is not added.
     */
    public SaleSetOrderItemNode buildSaleSetItemNode(MKOrder.OrderItem orderItem) {
        SaleSetOrderItemNode orderItemNode = new SaleSetOrderItemNode(orderItem);

        MKOrder.OrderItem orderInSaleset;
        List<MKOrder.OrderItem> orderItemList = orderItem.getActivity_info().getItem_list();
        for (MKOrder.OrderItem orderItem1 : orderItemList) {
            orderInSaleset = orderItem1;
            orderItemNode.addChildNode(buildOrderItemNode(orderInSaleset));
        }

        return orderItemNode;
    }

    /**
     * Unlike buildOrderItemNode, this returns the huangou-specific node type, but it fills the
     * children the same way from the item's service list.
     */
    public HuangouTargetItemNode buildHuangouTargetItemNode(MKOrder.OrderItem huangouItem) {
        HuangouTargetItemNode huangouTargetItemNode = new HuangouTargetItemNode(huangouItem);

        for (ItemService service : huangouItem.getService_list()) {
            huangouTargetItemNode.addChildNode(buildServiceNode(service));
        }

        return huangouTargetItemNode;
    }

    public OrderItemNode buildOrderItemNode(MKOrder.OrderItem orderItem) {
        OrderItemNode orderItemNode = new OrderItemNode(orderItem);

        for (ItemService service : orderItem.getService_list()) {
            orderItemNode.addChildNode(buildServiceNode(service));
        }

        return orderItemNode;
    }

    public ServiceNode buildServiceNode(ItemService service) {
        return new ServiceNode(service);
    }

}
