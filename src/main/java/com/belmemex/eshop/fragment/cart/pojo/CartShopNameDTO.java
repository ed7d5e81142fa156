/*
 * Carries a shop's cart and the fragment's update listener for the shop header row.
 * CartShopNameHolder reads the name, the selection and the shop id from the cart, and calls the
 * listener after it toggles the shop's selection.
 */
package com.belmemex.eshop.fragment.cart.pojo;

import com.brilelia.lib.multiple.cart.MKShopCart;
import com.belmemex.eshop.fragment.cart.ShopCartFragment;

/**
 *类别对象：店名
 */
public class CartShopNameDTO extends CartBaseDTO {
    
    private MKShopCart mkShopCart;
    private ShopCartFragment.UIUpdateListener uiUpdateListener;

    public CartShopNameDTO(MKShopCart mkShopCart, ShopCartFragment.UIUpdateListener uiUpdateListener) {
        this.mkShopCart = mkShopCart;
        this.uiUpdateListener = uiUpdateListener;
    }

    public MKShopCart getMkShopCart() {
        return mkShopCart;
    }

    public ShopCartFragment.UIUpdateListener getUiUpdateListener() {
        return uiUpdateListener;
    }
}
