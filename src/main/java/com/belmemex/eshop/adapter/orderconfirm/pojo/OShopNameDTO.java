/*
 * Holds a shop name for a header entry in the list.
 */
package com.belmemex.eshop.adapter.orderconfirm.pojo;

import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmObject;

public class OShopNameDTO extends OrderConfirmObject {
    private String shopName;

    public OShopNameDTO(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        return shopName;
    }
}
