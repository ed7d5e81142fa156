/*
 * Holds the strings for an order card sent into support chat, with setters returning this so calls
 * can chain. MessageHelper turns title into the message text and the other fields into the card,
 * appending number to desc when it is not blank.
 */
package com.belmemex.eshop.utils.easeuihelper.bean;

public class OrderMsg {

    private String title;
    /**
     * Read only for the order card; it is separate from title, which becomes the chat message
     * text.
     */
    private String orderTitle;
    private String price;
    private String desc;
    private String imageUrl;
    private String itemUrl;
    /**
     * Optional; when non-blank it is joined onto desc with a dash rather than sent as its own card
     * field.
     */
    private String number;

    public String getTitle() {
        return title;
    }

    public OrderMsg setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public OrderMsg setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public OrderMsg setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public OrderMsg setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public OrderMsg setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public OrderMsg setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public OrderMsg setNumber(String number) {
        this.number = number;
        return this;
    }
}
