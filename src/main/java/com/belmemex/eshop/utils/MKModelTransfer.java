/*
 * Static converters between the library's item, cart and order models: market items and cart items
 * become order items, multi-order items, cart orders or cart items. Added services and activity
 * groups are converted along the way. Activity info carries its own nested item list, so the
 * cart-to-order and cart-to-cart-order paths recurse through cartActivity_2_orderActivity and
 * cartActivity_2_mkCartOrderActivity back into the item converters. Most list converters turn a
 * null list into an empty one, but cartItemList_2_mkCartOrderList requires a non-null list.
 */
package com.belmemex.eshop.utils;

import com.brilelia.lib.business.item.get.MKItemMarketItem;
import com.brilelia.lib.business.item.get.MkAddedService;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.shared.ItemService;
import com.brilelia.lib.business.trade.cart.MKCartItem;
import com.brilelia.lib.business.trade.settlement.MKCartOrder;

import java.util.ArrayList;
import java.util.List;

public class MKModelTransfer {

    /**
     * Copies four fields; the service's icon URL becomes the service image URL.
     */
    public static ItemService MKAddedService2ItemService(MkAddedService service) {
        ItemService itemService = new ItemService();
        itemService.setService_uid(service.getService_uid());
        itemService.setService_name(service.getService_name());
        itemService.setService_price(service.getService_price());
        itemService.setService_image_url(service.getIcon_url());

        return itemService;
    }

    /**
     * A null input yields an empty list.
     */
    public static List<ItemService> addedServiceList_2_itemServiceList(List<MkAddedService> mkAddedServiceList) {
        List<ItemService> itemServiceList = new ArrayList<>();
        if (mkAddedServiceList != null) {
            for (MkAddedService mkAddedService : mkAddedServiceList) {
                itemServiceList.add(MKAddedService2ItemService(mkAddedService));
            }
        }
        return itemServiceList;
    }

    public static MKCartOrder marketItem2CartOrder(MKItemMarketItem mkItem) {
        // The item count is narrowed to int by cast.
        MKCartOrder mkCartOrder = new MKCartOrder(mkItem.getItem_sku_uid(), (int) mkItem.getNumber(),
                mkItem.getUnit_price());

        mkCartOrder.setItem_type(mkItem.getItem_type());
        return mkCartOrder;
    }

    public static MKOrder.OrderItem marketItem2OrderItem(MKItemMarketItem mkItem) {
        // OrderItem is an inner class and needs an enclosing MKOrder instance, so a throwaway one
        // is created.
        MKOrder mkOrder = new MKOrder();
        MKOrder.OrderItem orderItem = mkOrder.new OrderItem();
        orderItem.setItem_name(mkItem.getItem_name());
        orderItem.setIcon_url(mkItem.getIcon_url());
        orderItem.setItem_type(mkItem.getItem_type());
        orderItem.setNumber((int) mkItem.getNumber());
        orderItem.setSku_uid(mkItem.getItem_sku_uid());
        orderItem.setItem_uid(mkItem.getItem_uid());
        orderItem.setPrice(mkItem.getUnit_price()); // 无线端价格

        // Services are converted the same way as in MKAddedService2ItemService. The list is set
        // only when non-empty, so an item without services keeps OrderItem's default service list.
        ArrayList<ItemService> list = new ArrayList<ItemService>();
        List<MkAddedService> serviceList = mkItem.getService_list();
        if (serviceList != null && serviceList.size() > 0) {
            for (MkAddedService mkAddedService : serviceList) {
                //转换服务
                ItemService itemService = new ItemService();
                itemService.setService_uid(mkAddedService.getService_uid());
                itemService.setService_price(mkAddedService.getService_price());
                itemService.setService_name(mkAddedService.getService_name());
                itemService.setService_image_url(mkAddedService.getIcon_url());
                list.add(itemService);
            }
        }

        if (list.size() > 0) {
            orderItem.setService_list(list);
        }
        return orderItem;
    }

    public static List<MKOrder.OrderItem> cartItemList_2_orderItemList(List<MKCartItem> mkCartItemList) {
        List<MKOrder.OrderItem> orderItemList = new ArrayList<>();
        if (mkCartItemList != null) {
            for (MKCartItem mkCartItem : mkCartItemList) {
                orderItemList.add(cartItem2OrderItem(mkCartItem));
            }
        }
        return orderItemList;
    }

    public static MKOrder.OrderItem cartItem2OrderItem(MKCartItem cartItem) {
        MKOrder mkOrder = new MKOrder();
        MKOrder.OrderItem orderItem = mkOrder.new OrderItem();
        // Long.parseLong needs the wireless price to be a plain integer string; null or "12.5"
        // throws NumberFormatException, which is not caught here.
        orderItem.setPrice(Long.parseLong(cartItem.getWireless_price())); //无线端价格
        orderItem.setItem_uid(cartItem.getItem_uid());
        orderItem.setItem_name(cartItem.getItem_name());
        orderItem.setSku_uid(cartItem.getSku_uid());
        orderItem.setItem_type(cartItem.getItem_type());
        orderItem.setIcon_url(cartItem.getIcon_url());
        orderItem.setNumber(cartItem.getNumber());
        orderItem.setSku_snapshot(cartItem.getSku_snapshot());
        try {
            // Any exception while setting the seller id falls back to "0".
            orderItem.setSeller_id(cartItem.getSeller_id());
        } catch (Exception e) {
            orderItem.setSeller_id("0");
        }

        if (cartItem.getService_list() != null && cartItem.getService_list().size() > 0) {
            // The cart item's own list object is passed in, and only when it is non-empty.
            orderItem.setService_list(cartItem.getService_list());
        }


        if (cartItem.getActivity_info() != null) {
            // The activity's nested items go through cartItemList_2_orderItemList, which calls
            // this method again, so nested activities are converted to any depth.
            orderItem.setActivity_info(cartActivity_2_orderActivity(cartItem.getActivity_info()));
        }
        return orderItem;
    }

    public static MKOrder.ActivityInfo cartActivity_2_orderActivity(MKCartItem.ActivityInfo mkCartItemActivityInfo) {
        MKOrder.ActivityInfo activityInfo = new MKOrder.ActivityInfo();
        activityInfo.setActivity_uid(mkCartItemActivityInfo.getActivity_uid());
        if (mkCartItemActivityInfo.getItem_list() != null) {
            List<MKOrder.OrderItem> orderItemList = cartItemList_2_orderItemList(mkCartItemActivityInfo.getItem_list());
            activityInfo.setItem_list(orderItemList);
        }
        return activityInfo;
    }

    /**
     * Mirrors cartItem2OrderItem, with two differences. The seller id is parsed to long and falls
     * back to 0 on any failure, such as "abc" or null. Services are reduced to their uid strings,
     * and an empty service list is still set, as an empty uid list.
     */
    public static MKOrder.MultiOrderItem cartItem2MultiOrderItem(MKCartItem cartItem) {
        MKOrder mkOrder = new MKOrder();
        MKOrder.MultiOrderItem orderItem = mkOrder.new MultiOrderItem();
        orderItem.setPrice(Long.parseLong(cartItem.getWireless_price())); //无线端价格
        orderItem.setItem_uid(cartItem.getItem_uid());
        orderItem.setItem_name(cartItem.getItem_name());
        orderItem.setSku_uid(cartItem.getSku_uid());
        orderItem.setItem_type(cartItem.getItem_type());
        orderItem.setIcon_url(cartItem.getIcon_url());
        orderItem.setNumber(cartItem.getNumber());
        orderItem.setSku_snapshot(cartItem.getSku_snapshot());
        try {
            orderItem.setSeller_id(Long.parseLong(cartItem.getSeller_id()));
        } catch (Exception e) {
            orderItem.setSeller_id(0l);
        }

        if (cartItem.getService_list() != null) {
            List<String> serviceList = new ArrayList<>();
            for (ItemService itemService : cartItem.getService_list()) {
                serviceList.add(itemService.getService_uid());
            }
            orderItem.setService_list(serviceList);
        }


        if (cartItem.getActivity_info() != null) {
            orderItem.setActivity_info(cartActivity_2_orderActivity(cartItem.getActivity_info()));
        }
        return orderItem;
    }

    // 活动购物车转成结算活动购物车
    public static MKCartOrder.ActivityInfo cartActivity_2_mkCartOrderActivity(MKCartItem.ActivityInfo mkCartItemActivityInfo) {
        MKCartOrder.ActivityInfo mkCartOrderActivityInfo = new MKCartOrder.ActivityInfo();
        mkCartOrderActivityInfo.setActivity_uid(mkCartItemActivityInfo.getActivity_uid());
        // The item list is always non-null; it stays empty when the source has no items.
        mkCartOrderActivityInfo.setItem_list(new ArrayList<MKCartOrder>());
        if (mkCartItemActivityInfo.getItem_list() != null) {
            for (MKCartItem mkCartItem : mkCartItemActivityInfo.getItem_list()) {
                mkCartOrderActivityInfo.getItem_list().add(cartItem_2_mkCartOrder(mkCartItem));
            }
        }
        return mkCartOrderActivityInfo;
    }

    public static MKCartOrder cartItem_2_mkCartOrder(MKCartItem mkCartItem) {
        MKCartOrder mkCartOrder = new MKCartOrder();
        mkCartOrder.setSku_uid(mkCartItem.getSku_uid());
        mkCartOrder.setItem_type(mkCartItem.getItem_type());
        mkCartOrder.setNumber(mkCartItem.getNumber());
        // The price goes through NumberUtil.strToLong instead of Long.parseLong. The service list
        // is always set, and it is empty when the cart item has none.
        mkCartOrder.setPrice(NumberUtil.strToLong(mkCartItem.getWireless_price()));
        mkCartOrder.setService_list(itemServiceList2ServiceUidList(mkCartItem.getService_list()));
        if (mkCartItem.getActivity_info() != null) {
            mkCartOrder.setActivity_info(cartActivity_2_mkCartOrderActivity(mkCartItem.getActivity_info()));
        }
        return mkCartOrder;
    }

    public static List<MKCartOrder> cartItemList_2_mkCartOrderList(List<MKCartItem> mkCartItemList) {
        List<MKCartOrder> mkCartOrderList = new ArrayList<>();
        // No null check here: a null list throws when iterated.
        for (MKCartItem mkCartItem : mkCartItemList) {
            mkCartOrderList.add(cartItem_2_mkCartOrder(mkCartItem));
        }
        return mkCartOrderList;
    }

    /**
     * A null list yields an empty uid list.
     */
    public static List<String> itemServiceList2ServiceUidList(List<ItemService> serviceList) {
        List<String> serviceUidList = new ArrayList<>();
        if (serviceList != null) {
            for (ItemService itemService : serviceList) {
                serviceUidList.add(itemService.getService_uid());
            }
        }
        return serviceUidList;
    }

    public static MKCartItem marketItem2cartItem(MKItemMarketItem marketItem) {
        MKCartItem cartItem = new MKCartItem();
        cartItem.setItem_type(marketItem.getItem_type());
        cartItem.setNumber((int) marketItem.getNumber());
        // The market item's uid is stored as the cart item uid.
        cartItem.setCart_item_uid(marketItem.getItem_uid());
        cartItem.setSku_uid(marketItem.getItem_sku_uid());
        cartItem.setIcon_url(marketItem.getIcon_url());
        cartItem.setItem_name(marketItem.getItem_name());
        cartItem.setSku_snapshot(marketItem.getSku_snapshot());
        // Price and seller id are converted to text with String.valueOf, because the cart model
        // keeps them as strings.
        cartItem.setWireless_price(String.valueOf(marketItem.getUnit_price()));
        cartItem.setSeller_id(String.valueOf(marketItem.getSeller_id()));

        cartItem.setService_list(addedServiceList_2_itemServiceList(marketItem.getService_list()));

        // The extra info object is copied over by reference, as is.
        cartItem.setHigo_extra_info(marketItem.getHigo_extra_info());

        return cartItem;
    }
}
