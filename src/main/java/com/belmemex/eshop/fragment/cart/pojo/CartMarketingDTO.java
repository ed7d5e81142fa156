/*
 * Pairs one cart item with a list of cart items for a promotion row. Both references are kept
 * exactly as passed and returned unchanged by the getters.
 */
package com.belmemex.eshop.fragment.cart.pojo;

import com.brilelia.lib.business.trade.cart.MKCartItem;

import java.util.List;

/**
 *类别对象：活动
 */
public class CartMarketingDTO extends CartBaseDTO {
    
    private MKCartItem mkCartItem;
    private List<MKCartItem> itemList;
    
    public CartMarketingDTO(MKCartItem mkCartItem, List<MKCartItem> itemList) {
        this.mkCartItem=mkCartItem;
        this.itemList=itemList;
    }

    public MKCartItem getMkCartItem() {
        return mkCartItem;
    }

    public List<MKCartItem> getItemList() {
        return itemList;
    }
}
