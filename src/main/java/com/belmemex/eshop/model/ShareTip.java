/*
 * Plain Serializable holder for share-dialog data. Unlike the home models, it does not extend
 * JSONModel. Nav.showShareTip reads it back from storage and picks the dialog by shareType: 1 and
 * 2 get their own dialogs, and any other value, including the default 0, gets the plain share.
 */
package com.belmemex.eshop.model;

import java.io.Serializable;

/**
 * 分享提示：商品页存入 MKStorage（SKEY_SHARE_DESC），显示分享提示时取回。
 * shareType：1 店主分享，2 带优惠券说明，3 普通分享。
 */
public class ShareTip implements Serializable {
    private String content;
    private String imageUrl;
    private long money;
    private String title;
    private String url;
    /**
     * Passed only to the shop-owner share dialog for type 1.
     */
    private String shareTip;
    /**
     * Defaults to 0 when never set; Nav then treats it like any type other than 1 and 2.
     */
    private int shareType;
    /**
     * Coupon text, passed only to the type-2 dialog.
     */
    private String coupond_desc;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareTip() {
        return shareTip;
    }

    public void setShareTip(String shareTip) {
        this.shareTip = shareTip;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getCoupond_desc() {
        return coupond_desc;
    }

    public void setCoupond_desc(String coupond_desc) {
        this.coupond_desc = coupond_desc;
    }
}
