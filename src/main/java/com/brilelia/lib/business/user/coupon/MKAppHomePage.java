/*
 * Serializable bean for one home-page image entry: an id, one String for each screen resolution
 * named in the field names, a sort value, a deletion flag, a modify time and a url. It has no
 * logic, so picking the right size for a device is left to the caller.
 */
package com.brilelia.lib.business.user.coupon;

import java.io.Serializable;
import java.util.Date;

public class MKAppHomePage implements Serializable {

	private Long appHomePageId;
	private String size640x960;
	private String size640x1136;
	private String size750x1334;
	private String size1242x2208;
	/**
	 * imageSort is a String, so sorting entries with compareTo orders them as text. For example,
	 * "10" comes before "9" unless the values are parsed to numbers first.
	 */
	private String imageSort;
	private String delFlag;
	private Date modifyTime;
	private String  url;

	public Long getAppHomePageId() {
		return appHomePageId;
	}

	public void setAppHomePageId(Long appHomePageId) {
		this.appHomePageId = appHomePageId;
	}

	public String getSize640x960() {
		return size640x960;
	}

	public void setSize640x960(String size640x960) {
		this.size640x960 = size640x960;
	}

	public String getSize640x1136() {
		return size640x1136;
	}

	public void setSize640x1136(String size640x1136) {
		this.size640x1136 = size640x1136;
	}

	public String getSize750x1334() {
		return size750x1334;
	}

	public void setSize750x1334(String size750x1334) {
		this.size750x1334 = size750x1334;
	}

	public String getSize1242x2208() {
		return size1242x2208;
	}

	public void setSize1242x2208(String size1242x2208) {
		this.size1242x2208 = size1242x2208;
	}

	public String getImageSort() {
		return imageSort;
	}

	public void setImageSort(String imageSort) {
		this.imageSort = imageSort;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	/**
	 * Returns the stored Date object itself, so changing the returned object also changes this
	 * bean.
	 */
	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
