/*
 * Plain serializable data holder for one brand: nine string fields for its name, description,
 * images, link, topic id and text, plus an array of MKBrandAdv entries. It has no logic beyond
 * getters and setters.
 */
package com.brilelia.lib.business.brand;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization; productList can be
 * included because MKBrandAdv is Serializable too.
 */
public class MKBrand implements Serializable{
	private String brandId;
	private String brandDesc;
	private String brandIcon;
	private String brandLink;
	private String brandName;
	private String brandTopicId;
	private String btText;
	private String pageBlockImg;
	private String pageHeaderBgImg;

	/**
	 * Kept as a plain array. The getter returns and the setter stores the same reference, so a
	 * caller that edits the array also edits this object. The field is null until it is set.
	 */
	private MKBrandAdv[] productList;

	public MKBrandAdv[] getProductList() {
		return productList;
	}
	public void setProductList(MKBrandAdv[] productList) {
		this.productList = productList;
	}
	public String getBrandId() {
		return brandId;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	public String getBrandDesc() {
		return brandDesc;
	}
	public void setBrandDesc(String brandDesc) {
		this.brandDesc = brandDesc;
	}
	public String getBrandIcon() {
		return brandIcon;
	}
	public void setBrandIcon(String brandIcon) {
		this.brandIcon = brandIcon;
	}
	public String getBrandLink() {
		return brandLink;
	}
	public void setBrandLink(String brandLink) {
		this.brandLink = brandLink;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getBrandTopicId() {
		return brandTopicId;
	}
	public void setBrandTopicId(String brandTopicId) {
		this.brandTopicId = brandTopicId;
	}
	public String getBtText() {
		return btText;
	}
	public void setBtText(String btText) {
		this.btText = btText;
	}
	public String getPageBlockImg() {
		return pageBlockImg;
	}
	public void setPageBlockImg(String pageBlockImg) {
		this.pageBlockImg = pageBlockImg;
	}
	public String getPageHeaderBgImg() {
		return pageHeaderBgImg;
	}
	public void setPageHeaderBgImg(String pageHeaderBgImg) {
		this.pageHeaderBgImg = pageHeaderBgImg;
	}
}
