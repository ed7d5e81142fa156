/*
 * List entry that carries the recommended products for one cart section. The list is kept as
 * passed, with no copy.
 */
package com.belmemex.eshop.fragment.cart.pojo;

import com.brilelia.lib.business.item.get.MKItem;

import java.util.List;

public class CartGuessYouLikeDTO extends CartBaseDTO {
    private List<MKItem> productList;
    public CartGuessYouLikeDTO(List<MKItem> productList) {
        this.productList = productList;
    }

    public List<MKItem> getProductList() {
        return productList;
    }
}
