/*
 * Holds the two MKItem objects of one row, set once. Callers must check getItem2 for null before
 * drawing the second cell.
 */
package com.belmemex.eshop.adapter.shop.pojo;

import com.brilelia.lib.business.item.get.MKItem;

/**
 * 店长推荐的一行两个商品，item2 可为 null。
 */
public class ShopItem2DTO {
    private MKItem item1;
    private MKItem item2;

    public ShopItem2DTO(MKItem item1, MKItem item2) {
        this.item1 = item1;
        this.item2 = item2;
    }

    public MKItem getItem1() {
        return item1;
    }

    public MKItem getItem2() {
        return item2;
    }
}
