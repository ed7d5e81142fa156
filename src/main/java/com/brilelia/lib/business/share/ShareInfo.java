/*
 * Holds share details: title, content, url, image and type, plus share-sale fields and a pop-tip
 * string. Every field is a mutable String with a setter, so instances are built and filled by app
 * code. They are not only read from a reply.
 */
package com.brilelia.lib.business.share;

import java.io.Serializable;

/**
 * 分享信息（来自页面 meta）
 */
public class ShareInfo implements Serializable {
    private String title;
    private String content;
    private String url;
    private String image;
    private String type;
    /**
     * flag can be set but has no getter, so nothing here reads it back.
     */
    private String flag;
    /**
     * isShareSale is a String flag, not a boolean; callers compare its text.
     */
    private String isShareSale;
    private String shareSaleTip;
    private String appShareNewpoptip;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIsShareSale() {
        return isShareSale;
    }

    public void setIsShareSale(String isShareSale) {
        this.isShareSale = isShareSale;
    }

    public String getShareSaleTip() {
        return shareSaleTip;
    }

    public void setShareSaleTip(String shareSaleTip) {
        this.shareSaleTip = shareSaleTip;
    }

    public String getAppShareNewpoptip() {
        return appShareNewpoptip;
    }

    public void setAppShareNewpoptip(String appShareNewpoptip) {
        this.appShareNewpoptip = appShareNewpoptip;
    }
}
