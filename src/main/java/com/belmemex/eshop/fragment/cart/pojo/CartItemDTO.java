/*
 * Wraps one cart item together with the fragment's update listener. The row bound from this entry
 * can then reach both the item and the listener that refreshes the cart list.
 */
package com.belmemex.eshop.fragment.cart.pojo;

import com.brilelia.lib.business.trade.cart.MKCartItem;
import com.belmemex.eshop.fragment.cart.ShopCartFragment;

/**
 *类别对象：item
 */
public class CartItemDTO extends CartBaseDTO {

    private MKCartItem mkCartItem;
    private ShopCartFragment.UIUpdateListener uiUpdateListener;

    public CartItemDTO(MKCartItem mkCartItem, ShopCartFragment.UIUpdateListener uiUpdateListener) {
        this.mkCartItem = mkCartItem;
        this.uiUpdateListener = uiUpdateListener;
    }

    public MKCartItem getMkCartItem() {
        return mkCartItem;
    }

    public ShopCartFragment.UIUpdateListener getUiUpdateListener() {
        return uiUpdateListener;
    }

}
