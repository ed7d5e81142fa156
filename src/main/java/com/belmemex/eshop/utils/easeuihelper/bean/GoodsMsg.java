/*
 * Holds the strings for a product card sent into support chat. Each setter returns this so calls
 * can chain. MessageHelper reads every field, appending number to desc when it is not blank.
 */
package com.belmemex.eshop.utils.easeuihelper.bean;

public class GoodsMsg {

    private String title;
    private String price;
    private String desc;
    private String imageUrl;
    private String itemUrl;
    /**
     * Optional; when non-blank it appears only as a "-number" suffix on desc, not as a card field
     * of its own.
     */
    private String number;

    public String getTitle() {
        return title;
    }

    public GoodsMsg setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public GoodsMsg setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public GoodsMsg setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public GoodsMsg setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public GoodsMsg setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public GoodsMsg setNumber(String number) {
        this.number = number;
        return this;
    }
}
