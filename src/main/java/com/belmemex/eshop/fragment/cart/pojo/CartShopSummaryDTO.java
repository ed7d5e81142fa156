/*
 * Carries only a shop's cart. The summary row reads the totals, the discount, the tax and the
 * isHigo flag from it.
 */
package com.belmemex.eshop.fragment.cart.pojo;

import com.brilelia.lib.multiple.cart.MKShopCart;

/**
 * 类别对象：汇总结算
 */
public class CartShopSummaryDTO extends CartBaseDTO {
    private MKShopCart mkShopCart;

    public CartShopSummaryDTO(MKShopCart mkShopCart) {
        this.mkShopCart = mkShopCart;
    }

    public MKShopCart getMkShopCart() {
        return mkShopCart;
    }
}
