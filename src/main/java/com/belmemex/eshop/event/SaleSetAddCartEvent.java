/*
 * Carries one sku_uid string, set by the constructor and publicly writable.
 */
package com.belmemex.eshop.event;

/**
 * 专辑收货type
 */
public class SaleSetAddCartEvent {
    public SaleSetAddCartEvent(String sku_uid) {
        this.sku_uid = sku_uid;
    }
    public String sku_uid;

}
