/*
 * Holds an item's coupon, sharing and QR code layout data as a serializable bean with plain
 * accessors. Besides the getters and setters, isQrcodeAvailiable checks whether enough QR and
 * thumbnail data is present to use. That means at least one QR URL, a min_src value, and the three
 * two-element integer arrays.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;
import java.math.BigDecimal;

import org.jsoup.helper.StringUtil;

public class MKItemCoupon  implements Serializable {

	private String sqcode_url;
	private MKMarketingCoupon coupon;
	/**
	 * isNewer is a primitive int, so it reads 0 both when unset and when explicitly zero.
	 */
	private int isNewer;
	private BigDecimal drawSalary;
	private String shareActivityCode;
	private String shareTip;
	
	/**
	 * The array is stored and returned by reference, with no copy.
	 */
	private MKItemBizProperty[] biz_property_list;
	
	private String qcode_url;

	private Integer[] qcode_bottom_right;

	private Integer[] qcode_width_height;

	private Integer[] min_width_height;

	private String min_src;

	/**
	 * Defaults to 0 and is not considered by isQrcodeAvailiable.
	 */
	private int qcode_white_padding = 0;

	/**
	 * Returns true only when all of these hold: qcode_url or sqcode_url is non-blank, min_src is
	 * non-blank, and qcode_bottom_right, qcode_width_height and min_width_height are each non-null
	 * with exactly two entries. jsoup's isBlank treats null, empty and whitespace-only text as
	 * blank. Each array's null test is evaluated before its length test, so a missing array gives
	 * false instead of throwing. Example: with qcode_url blank, sqcode_url set, min_src set and
	 * all three arrays of length 2, it gives true. A three-element min_width_height gives false.
	 * The array entries themselves are not checked.
	 */
	public boolean isQrcodeAvailiable() {
		return (!(StringUtil.isBlank(qcode_url) && StringUtil
				.isBlank(sqcode_url)))
				&& qcode_bottom_right != null
				&& qcode_width_height != null
				&& !StringUtil.isBlank(min_src)
				&& min_width_height != null
				&& qcode_bottom_right.length == 2
				&& qcode_width_height.length == 2 && min_width_height.length == 2;
	}
	
	

	public String getSqcode_url() {
		return sqcode_url;
	}



	public void setSqcode_url(String sqcode_url) {
		this.sqcode_url = sqcode_url;
	}



	public MKMarketingCoupon getCoupon() {
		return coupon;
	}

	public void setCoupon(MKMarketingCoupon coupon) {
		this.coupon = coupon;
	}

	public int getIsNewer() {
		return isNewer;
	}

	public void setIsNewer(int isNewer) {
		this.isNewer = isNewer;
	}

	public BigDecimal getDrawSalary() {
		return drawSalary;
	}

	public void setDrawSalary(BigDecimal drawSalary) {
		this.drawSalary = drawSalary;
	}

	public String getShareActivityCode() {
		return shareActivityCode;
	}

	public void setShareActivityCode(String shareActivityCode) {
		this.shareActivityCode = shareActivityCode;
	}

	public String getShareTip() {
		return shareTip;
	}

	public void setShareTip(String shareTip) {
		this.shareTip = shareTip;
	}

	public MKItemBizProperty[] getBiz_property_list() {
		return biz_property_list;
	}

	public void setBiz_property_list(MKItemBizProperty[] biz_property_list) {
		this.biz_property_list = biz_property_list;
	}

	public String getQcode_url() {
		return qcode_url;
	}

	public void setQcode_url(String qcode_url) {
		this.qcode_url = qcode_url;
	}

	public Integer[] getQcode_bottom_right() {
		return qcode_bottom_right;
	}

	public void setQcode_bottom_right(Integer[] qcode_bottom_right) {
		this.qcode_bottom_right = qcode_bottom_right;
	}

	public Integer[] getQcode_width_height() {
		return qcode_width_height;
	}

	public void setQcode_width_height(Integer[] qcode_width_height) {
		this.qcode_width_height = qcode_width_height;
	}

	public String getMin_src() {
		return min_src;
	}

	public void setMin_src(String min_src) {
		this.min_src = min_src;
	}

	public Integer[] getMin_width_height() {
		return min_width_height;
	}

	public void setMin_width_height(Integer[] min_width_height) {
		this.min_width_height = min_width_height;
	}

	public int getQcode_white_padding() {
		return qcode_white_padding;
	}

	public void setQcode_white_padding(int qcode_white_padding) {
		this.qcode_white_padding = qcode_white_padding;
	}
}
