/*
 * Describes one product as shown on the home page: id, images, names, prices, origin, badge image,
 * border colour and sold-out flag. Most getters return the stored value unchanged. The image
 * getter and both price getters substitute defaults, so views can show them without null checks.
 */
package com.belmemex.eshop.fragment.home.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 商品
 *
 */
public class Product implements Serializable {

    /**
     * This is a wrapper type, so it stays null when no id was set.
     */
    private Long productId;  //商品id,用于跳转到商品详情
    private String imageUrl;
    private String pickName;
    private String subtitle;
    private int drawSalary;//待抽成金额
    private String targetUrl;

    private String wirelessPrice;  //惠买价格
    private String marketPrice;//市场价格

    private String text;  //商品名称
    private String supplyPlace;//货源地
    private String goodsTagImg;//角标图
    private String shortDesc;

    private String borderColor; //边框颜色

    /**
     * Stays 0 when the value is never set, which reads as not sold out.
     */
    private int isSoldOut;    //是否售罄  1 售罄   0不售罄

    public String getPickName() {
        return pickName;
    }

    public void setPickName(String pickName) {
        this.pickName = pickName;
    }

    public int getDrawSalary() {
        return drawSalary;
    }

    public void setDrawSalary(int drawSalary) {
        this.drawSalary = drawSalary;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getGoodsTagImg() {
        return goodsTagImg;
    }

    public void setGoodsTagImg(String goodsTagImg) {
        this.goodsTagImg = goodsTagImg;
    }

    public int getIsSoldOut() {
        return isSoldOut;
    }

    public void setIsSoldOut(int isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getSupplyPlace() {
        return supplyPlace;
    }

    public void setSupplyPlace(String supplyPlace) {
        this.supplyPlace = supplyPlace;
    }

    /**
     * Returns an empty string for a null URL.
     */
    public String getImageUrl() {
        return imageUrl==null?"":imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns "0" when the price is null, empty or the literal text "NaN". Otherwise the stored
     * string is returned unchanged.
     */
    public String getWirelessPrice() {
        return TextUtils.isEmpty(wirelessPrice)?"0":TextUtils.equals("NaN",wirelessPrice)?"0":wirelessPrice;
    }

    public void setWirelessPrice(String wirelessPrice) {
        this.wirelessPrice = wirelessPrice;
    }

    public String getMarketPrice() {
        // Returns "0" for a null or empty price. Unlike getWirelessPrice, a stored "NaN" is passed
        // through as is.
        return !TextUtils.isEmpty(marketPrice)?marketPrice:"0";
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
