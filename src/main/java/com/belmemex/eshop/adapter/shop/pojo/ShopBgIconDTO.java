/*
 * Holds three strings set once in the constructor. There are no setters and no checks, so any of
 * the values may be null.
 */
package com.belmemex.eshop.adapter.shop.pojo;

/**
 * 店铺头部：店名、店铺图标与背景图。
 */
public class ShopBgIconDTO {
    private String shop_name;
    private String icon_url;
    private String bg_image;

    public ShopBgIconDTO(String shop_name, String icon_url, String bg_image) {
        this.shop_name = shop_name;
        this.icon_url = icon_url;
        this.bg_image = bg_image;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getBg_image() {
        return bg_image;
    }
}
