/*
 * Carries one related item's display and pricing fields as a serializable bean with plain getters
 * and setters and no logic. Despite the List in its name, it holds a single item's values, not a
 * collection. Prices are longs and isSoldOut and drawSalary are ints, so unset numeric fields read
 * as 0 rather than null.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

public class MKRelationItemList implements Serializable {
    /**
     * Field names mix snake_case and camelCase, and each accessor copies its field's spelling, so
     * cost_price is reached through getCost_price and setCost_price.
     */
    private long cost_price;
    private String icon_url;
    private String item_name;
    private String item_uid;
    /**
     * The four price fields are independent longs; nothing here orders, compares or derives one
     * from another.
     */
    private long market_price;
    private long promotion_price;
    private long wireless_price;
    /**
     * isSoldOut is an int, not a boolean; the class gives no meaning to its values and accepts any
     * int.
     */
    private int isSoldOut;
    private int drawSalary;
    private String marketingTagImg;
    private String marketingShortDesc;

    public int getDrawSalary() {
        return drawSalary;
    }

    public void setDrawSalary(int drawSalary) {
        this.drawSalary = drawSalary;
    }

    public String getMarketingTagImg() {
        return marketingTagImg;
    }

    public void setMarketingTagImg(String marketingTagImg) {
        this.marketingTagImg = marketingTagImg;
    }

    public String getMarketingShortDesc() {
        return marketingShortDesc;
    }

    public void setMarketingShortDesc(String marketingShortDesc) {
        this.marketingShortDesc = marketingShortDesc;
    }


    public long getCost_price() {
        return cost_price;
    }

    public void setCost_price(long cost_price) {
        this.cost_price = cost_price;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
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

    public int getIsSoldOut() {
        return isSoldOut;
    }

    public void setIsSoldOut(int isSoldOut) {
        this.isSoldOut = isSoldOut;
    }
}
