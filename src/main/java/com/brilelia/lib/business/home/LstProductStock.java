/*
 * Serializable bean for one product stock entry, holding a short description, a tag image, a goods
 * id and a sold-out flag behind plain getters and setters.
 */
package com.brilelia.lib.business.home;

import java.io.Serializable;

public class LstProductStock implements Serializable {
	
	private String shortDesc;
	private String goodsTagImg;
	/**
	 * A boxed Long, so the id can be null, unlike isSoldOut, which defaults to 0 when never set.
	 */
	private Long goodsInfoId;
	private int isSoldOut;
	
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
	public Long getGoodsInfoId() {
		return goodsInfoId;
	}
	public void setGoodsInfoId(Long goodsInfoId) {
		this.goodsInfoId = goodsInfoId;
	}
	public int getIsSoldOut() {
		return isSoldOut;
	}
	public void setIsSoldOut(int isSoldOut) {
		this.isSoldOut = isSoldOut;
	}

}
