/*
 * Serializable data holder for one entry in MKBrand.productList: names, an image, marketing tag
 * and short text, two prices kept as strings, and two int fields. It has only getters and setters
 * and validates nothing.
 */
package com.brilelia.lib.business.brand;

import java.io.Serializable;

public class MKBrandAdv implements Serializable{

	private String pickName;
	/**
	 * A primitive int, so it reads 0 when never set rather than null.
	 */
	private int drawSalary;
	private String marketingTagImg;
	private String marketingShortDesc;
	private String goodsImage; //图片
	private String goodsInfoId;
	private String goodsInfoName;
	/**
	 * Both prices are stored as text exactly as supplied, so callers must do any numeric parsing,
	 * comparison or formatting themselves.
	 */
	private String marketPrice;
	private String preferPrice;
	/**
	 * An int rather than a boolean, and it defaults to 0. No code here gives meaning to particular
	 * values.
	 */
	private int isSoldOut;
	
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
	public String getGoodsImage() {
		return goodsImage;
	}
	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}
	public String getGoodsInfoId() {
		return goodsInfoId;
	}
	public void setGoodsInfoId(String goodsInfoId) {
		this.goodsInfoId = goodsInfoId;
	}
	public String getGoodsInfoName() {
		return goodsInfoName;
	}
	public void setGoodsInfoName(String goodsInfoName) {
		this.goodsInfoName = goodsInfoName;
	}
	public String getMarketPrice() {
		return marketPrice;
	}
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
	public String getPreferPrice() {
		return preferPrice;
	}
	public void setPreferPrice(String preferPrice) {
		this.preferPrice = preferPrice;
	}
	public int getIsSoldOut() {
		return isSoldOut;
	}
	public void setIsSoldOut(int isSoldOut) {
		this.isSoldOut = isSoldOut;
	}

}
