/*
 * Adds fields for trade mode, rate, percent and share texts to Product. The numeric-looking ones
 * read as "0" when unset.
 */
package com.belmemex.eshop.fragment.home.model;

import android.text.TextUtils;

public class ProductXcy extends Product  {
	
	private String mode; //交易模式  1拼团   0购买
	private String prate; //价格的百分比   限制在拼团类型
	private String shareSubTitle; //分享的副标题
	private String percent; //产品拼团类型的百分比
	
	private String sharetext;  //分享类型的文本（美家）
	
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	
	public String getShareSubTitle() {
		return shareSubTitle;
	}
	public void setShareSubTitle(String shareSubTitle) {
		this.shareSubTitle = shareSubTitle;
	}
	public String getPercent() {
		// Returns "0" for a null or empty percent, so callers always get a non-empty string.
		return TextUtils.isEmpty(percent)?"0":percent;
	}
	public void setPercent(String percent) {
		this.percent = percent;
	}
	public String getPrate() {
		// Applies the same empty-to-"0" rule as getPercent.
		return TextUtils.isEmpty(prate)?"0":prate;
	}
	public void setPrate(String prate) {
		this.prate = prate;
	}

	public String getSharetext() {
		return sharetext;
	}

	public void setSharetext(String sharetext) {
		this.sharetext = sharetext;
	}
}
