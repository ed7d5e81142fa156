/*
 * Holds a team-buy product offer: a marketing id and time window, coupon fields, the goods id,
 * image and name, a team price and a prefer price, the team size, a start date, isNewer and
 * isRaffle flags, and an extra team comment. Each field is private, and its accessors store values
 * as given. The coupon_uid, couponDesc and discount fields have the same names and types as those
 * in MKMarketingCoupon, but the two classes are not linked in code, so moving values between them
 * means copying each field.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

public class MKItemTeamProductInfo implements Serializable{
    private int marketingId;
    private String couponDesc;
    private String coupon_uid;
    /**
     * The begin and end times are longs while startDate is a String; none of them are converted or
     * compared here, so an end time earlier than the begin time is not rejected.
     */
    private long marketingBeginTime;
    private long marketingEndTime;
    /**
     * Held as text, not a number, so no price arithmetic here uses it.
     */
    private String discount;
    private int goodsInfoId;
    private String goodsInfoImage;
    private String goodsName;
    /**
     * Two separate long prices; nothing here checks that teamBuyPrice is lower than preferPrice or
     * derives either one from the other.
     */
    private long teamBuyPrice;
    private long preferPrice;
    private int teamNumber;
    private String startDate;
    /**
     * Both flags are Strings, so callers compare their text; null means unset.
     */
    private String isNewer;
    private String isRaffle;

    public String getTeamComment() {
        return teamComment;
    }

    public void setTeamComment(String teamComment) {
        this.teamComment = teamComment;
    }

    /**
     * 助力的额外提示文案
     */
    private String teamComment;

    public long getMarketingBeginTime() {
        return marketingBeginTime;
    }

    public void setMarketingBeginTime(long marketingBeginTime) {
        this.marketingBeginTime = marketingBeginTime;
    }

    public long getMarketingEndTime() {
        return marketingEndTime;
    }

    public void setMarketingEndTime(long marketingEndTime) {
        this.marketingEndTime = marketingEndTime;
    }

    public String getCoupon_uid() {
        return coupon_uid;
    }

    public void setCoupon_uid(String coupon_uid) {
        this.coupon_uid = coupon_uid;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(int goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public String getGoodsInfoImage() {
        return goodsInfoImage;
    }

    public void setGoodsInfoImage(String goodsInfoImage) {
        this.goodsInfoImage = goodsInfoImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getTeamBuyPrice() {
        return teamBuyPrice;
    }

    public void setTeamBuyPrice(long teamBuyPrice) {
        this.teamBuyPrice = teamBuyPrice;
    }

    public long getPreferPrice() {
        return preferPrice;
    }

    public void setPreferPrice(long preferPrice) {
        this.preferPrice = preferPrice;
    }

    public int getTeamNumber() {
        return teamNumber;
    }

    public void setTeamNumber(int teamNumber) {
        this.teamNumber = teamNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(int marketingId) {
        this.marketingId = marketingId;
    }

    public String getIsNewer() {
        return isNewer;
    }

    public void setIsNewer(String isNewer) {
        this.isNewer = isNewer;
    }

    public String getIsRaffle() {
        return isRaffle;
    }

    public void setIsRaffle(String isRaffle) {
        this.isRaffle = isRaffle;
    }
}
