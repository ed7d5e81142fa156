/*
 * Groups the SKUs of one item with a property list at the item level, the item's uid and a
 * separate goodsId. Both arrays are stored and returned as passed, with no copy.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

public class MKItemSkuBean implements Serializable{
    /**
     * Each entry has its own item_uid, and nothing here checks that it matches this bean's
     * item_uid.
     */
    private MKItemSku[] item_sku_list;
    private MKItemSkuProperty[] sku_property_list;
    private String item_uid;
    private String goodsId;

    public MKItemSku[] getItem_sku_list() {
        return item_sku_list;
    }

    public void setItem_sku_list(MKItemSku[] item_sku_list) {
        this.item_sku_list = item_sku_list;
    }

    public MKItemSkuProperty[] getSku_property_list() {
        return sku_property_list;
    }

    public void setSku_property_list(MKItemSkuProperty[] sku_property_list) {
        this.sku_property_list = sku_property_list;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
