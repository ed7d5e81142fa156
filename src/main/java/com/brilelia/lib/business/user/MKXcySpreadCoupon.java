/*
 * Serializable value object for one promoted goods item with its coupon: ids for the goods and the
 * coupon, an image id and name, several price amounts, coupon validity times as text and a ratio
 * string. Accessors store and return each field unchanged, with no relation enforced between the
 * amounts.
 */
package com.brilelia.lib.business.user;

import java.io.Serializable;

/**
 * 巡查员推广商品
 * 
 */
public class MKXcySpreadCoupon implements Serializable {
	/**
	 * goods_info_id and coupon_id are primitive longs, so an absent id reads as 0.
	 */
	private long goods_info_id;
	private long coupon_id;
	private String goodsInfoImgId;
	private String goodsInfoName;
	/**
	 * downPrice, goodsInfoPriceNow and goodsInfoPriceAfterCoupon are independent longs; nothing
	 * here computes one from the others, so each is whatever was stored.
	 */
	private long downPrice;
	/**
	 * Both coupon times are strings, so callers parse them before comparing.
	 */
	private String couponStartTimeS;
	private String couponEndTimeS;
	private long goodsInfoPriceNow;
	private long goodsInfoPriceAfterCoupon;
	private long goodsSalary;
	/**
	 * drawRatio is a string rather than a number, so any arithmetic needs parsing first.
	 */
	private String drawRatio;

	public long getGoods_info_id() {
		return goods_info_id;
	}

	public void setGoods_info_id(long goods_info_id) {
		this.goods_info_id = goods_info_id;
	}

	public long getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(long coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getGoodsInfoImgId() {
		return goodsInfoImgId;
	}

	public void setGoodsInfoImgId(String goodsInfoImgId) {
		this.goodsInfoImgId = goodsInfoImgId;
	}

	public String getGoodsInfoName() {
		return goodsInfoName;
	}

	public void setGoodsInfoName(String goodsInfoName) {
		this.goodsInfoName = goodsInfoName;
	}

	public long getDownPrice() {
		return downPrice;
	}

	public void setDownPrice(long downPrice) {
		this.downPrice = downPrice;
	}

	public String getCouponStartTimeS() {
		return couponStartTimeS;
	}

	public void setCouponStartTimeS(String couponStartTimeS) {
		this.couponStartTimeS = couponStartTimeS;
	}

	public String getCouponEndTimeS() {
		return couponEndTimeS;
	}

	public void setCouponEndTimeS(String couponEndTimeS) {
		this.couponEndTimeS = couponEndTimeS;
	}

	public long getGoodsInfoPriceNow() {
		return goodsInfoPriceNow;
	}

	public void setGoodsInfoPriceNow(long goodsInfoPriceNow) {
		this.goodsInfoPriceNow = goodsInfoPriceNow;
	}

	public long getGoodsInfoPriceAfterCoupon() {
		return goodsInfoPriceAfterCoupon;
	}

	public void setGoodsInfoPriceAfterCoupon(long goodsInfoPriceAfterCoupon) {
		this.goodsInfoPriceAfterCoupon = goodsInfoPriceAfterCoupon;
	}

	public long getGoodsSalary() {
		return goodsSalary;
	}

	public void setGoodsSalary(long goodsSalary) {
		this.goodsSalary = goodsSalary;
	}

	public String getDrawRatio() {
		return drawRatio;
	}

	public void setDrawRatio(String drawRatio) {
		this.drawRatio = drawRatio;
	}

}
