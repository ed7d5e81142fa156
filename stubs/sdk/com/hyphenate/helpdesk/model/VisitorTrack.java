// Stand-in for the Hyphenate (Easemob) customer-service SDK (its service can't be reached here), written from this project's callers.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

/** 商品（访客足迹）卡片 */
public class VisitorTrack implements Serializable {
    private String title;
    private String price;
    private String desc;
    private String imageUrl;
    private String itemUrl;

    public VisitorTrack title(String title) {
        this.title = title;
        return this;
    }

    public VisitorTrack price(String price) {
        this.price = price;
        return this;
    }

    public VisitorTrack desc(String desc) {
        this.desc = desc;
        return this;
    }

    public VisitorTrack imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public VisitorTrack itemUrl(String itemUrl) {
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
}
