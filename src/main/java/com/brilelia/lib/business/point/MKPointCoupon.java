/*
 * One exchangeable coupon entry in the point mall list and the element type of
 * MKPointExchangeListResponse.Data; it only holds values and does no conversion.
 */
package com.brilelia.lib.business.point;

public class MKPointCoupon {
    /**
     * couponId is a long and hasExchanged an int, while every price, point and description field
     * is a String, so any numeric use needs parsing by the caller.
     */
    private long   couponId;// 优惠券ID
    private int    hasExchanged;//是否兑换过
    private String couponType;//优惠券类型，1兑换券，2抵用券，3满减券
    private String couponDateDesc;//年月日时分（获取优惠券的时间）
    private String couponPriceDesc;//金额(折扣请转：10折为0，打九折为0.1……)
    private String couponDesc;//优惠券描述，等于满多少减多少，及为抵金额与满减金额的加工合成
    private String couponPrice;//抵金额
    private String point;//使用的积分
    private String objId;//商品id
    private String type;//商品类型

	/**
	 * hasExchanged is an int flag both here and in MKPointExchangeResponse.Data, and this class
	 * does not fix which values mean yes or no.
	 */
	public int getHasExchanged() {
		return hasExchanged;
	}

	public void setHasExchanged(int hasExchanged) {
		this.hasExchanged = hasExchanged;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public long getCouponId() {
		return couponId;
	}

	public void setCouponId(long couponId) {
		this.couponId = couponId;
	}

	public String getCouponDateDesc() {
		return couponDateDesc;
	}

	public void setCouponDateDesc(String couponDateDesc) {
		this.couponDateDesc = couponDateDesc;
	}

	public String getCouponPriceDesc() {
		return couponPriceDesc;
	}

	public void setCouponPriceDesc(String couponPriceDesc) {
		this.couponPriceDesc = couponPriceDesc;
	}

	public String getCouponDesc() {
		return couponDesc;
	}

	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}

	public String getCouponPrice() {
		return couponPrice;
	}

	public void setCouponPrice(String couponPrice) {
		this.couponPrice = couponPrice;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	/**
	 * objId and type match the two arguments of MKPointCenter.pointExchange, so a selected coupon
	 * can supply both.
	 */
	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
