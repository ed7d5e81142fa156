/*
 * Serializable bundle of page context: a page type and id plus a filter item's uid, title and
 * image, with setters that return the instance so calls can be chained.
 */
package com.belmemex.eshop.model;

import java.io.Serializable;

public class PageExtras implements Serializable {

    private String pageType;
    private String pageId;
    private String itemUid;     // 过滤条件中，比如品牌uid，类目uid
    private String title;       // 推荐过滤条件中的标题
    private String image;       // 推荐过滤条件中的图片

    public String getPageType() {
        return pageType;
    }

    /**
     * Each setter returns this, so a caller can build one in a single expression, e.g. new
     * PageExtras().setPageType(t).setPageId(id); no setter checks its argument.
     */
    public PageExtras setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    public String getPageId() {
        return pageId;
    }

    public PageExtras setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public String getItemUid() {
        return itemUid;
    }

    public PageExtras setItemUid(String itemUid) {
        this.itemUid = itemUid;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PageExtras setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImage() {
        return image;
    }

    public PageExtras setImage(String image) {
        this.image = image;
        return this;
    }
}
