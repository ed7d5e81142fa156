/*
 * Describes one SKU of an item: its uid and code, the owning item's uid, three long price fields,
 * a stock count, an image and the property list that sets it apart. Fields are private, and their
 * getters and setters store values as given. The three prices are independent, and no code here
 * chooses between them or derives one from another.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

public class MKItemSku implements Serializable{
    private String sku_uid;
    private String sku_code;
    private String item_uid;
    private long market_price;
    private long promotion_price;
    private long wireless_price;
    /**
     * Stored as a long, but setStock_num takes an int, so each value is widened on the way in and
     * values outside the int range can't be set through that setter.
     */
    private long stock_num;
    private String image_url;
    /**
     * The array is stored and returned by reference with no copy, so changes a caller makes to its
     * elements show through this object.
     */
    private MKItemSkuProperty[] sku_property_list;
    private String goodsInfoName;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSku_uid() {
        return sku_uid;
    }

    public void setSku_uid(String sku_uid) {
        this.sku_uid = sku_uid;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public long getMarket_price() {
        return market_price;
    }

    public void setMarket_price(long market_price) {
        this.market_price = market_price;
    }

    public long getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(long promotion_price) {
        this.promotion_price = promotion_price;
    }

    public long getWireless_price() {
        return wireless_price;
    }

    public void setWireless_price(long wireless_price) {
        this.wireless_price = wireless_price;
    }

    public long getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public MKItemSkuProperty[] getSku_property_list() {
        return sku_property_list;
    }

    public void setSku_property_list(MKItemSkuProperty[] sku_property_list) {
        this.sku_property_list = sku_property_list;
    }

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public void setGoodsInfoName(String goodsInfoName) {
        this.goodsInfoName = goodsInfoName;
    }
}
