// Stand-in for the Hyphenate (Easemob) customer-service SDK (its service can't be reached here), written from this project's callers.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

/** 订单卡片 */
public class OrderInfo implements Serializable {
    private String title;
    private String orderTitle;
    private String price;
    private String desc;
    private String imageUrl;
    private String itemUrl;

    public OrderInfo title(String title) {
        this.title = title;
        return this;
    }

    public OrderInfo orderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
        return this;
    }

    public OrderInfo price(String price) {
        this.price = price;
        return this;
    }

    public OrderInfo desc(String desc) {
        this.desc = desc;
        return this;
    }

    public OrderInfo imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public OrderInfo itemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
