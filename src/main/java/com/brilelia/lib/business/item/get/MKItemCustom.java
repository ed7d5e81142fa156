/*
 * Gathers an item's type, group-buy, marketing, coupon and sharing data into one bean with plain
 * getters and setters, none of which validates or derives values. Unlike the other item beans
 * here, it does not implement Serializable. A Serializable object holding a non-null,
 * non-transient reference to it would therefore fail when serialized. Several fields repeat ones
 * found in MKItemCoupon, MKItemMarket and MKItemBasic, but nothing here copies values between
 * them.
 */
package com.brilelia.lib.business.item.get;

import java.math.BigDecimal;
import java.util.List;

public class MKItemCustom{
	private String itemType;
	private MKItemTeamProductInfo teamProductInfo;
	private List<MKItemTeamMemberInfo> teamBuyList;
	/**
	 * The array and the lists below are stored and returned by reference, with no copy, and stay
	 * null until set.
	 */
	private MKItemBizProperty[] biz_property_list;
	private List<MKMarketingItem> marketing_list;
	private MKMarketingCoupon coupon;
	private String scenceId;
	/**
	 * isNewer is a primitive int that reads 0 when unset. drawSalary is a BigDecimal that stays
	 * null when unset.
	 */
	private int isNewer;
	private BigDecimal drawSalary;
	private String shareActivityCode;
	private String shareTip;
	
	// 商品设置团购时的价格
	private String kitPrice;


	public List<MKMarketingItem> getMarketing_list() {
		return marketing_list;
	}


	public void setMarketing_list(List<MKMarketingItem> marketing_list) {
		this.marketing_list = marketing_list;
	}


	public MKMarketingCoupon getCoupon() {
		return coupon;
	}


	public void setCoupon(MKMarketingCoupon coupon) {
		this.coupon = coupon;
	}


	public  String getItemType() {
		return itemType;
	}


	public  void setItemType(String itemType) {
		this.itemType = itemType;
	}


	public MKItemTeamProductInfo getTeamProductInfo() {
		return teamProductInfo;
	}

	public void setTeamProductInfo(MKItemTeamProductInfo teamProductInfo) {
		this.teamProductInfo = teamProductInfo;
	}

	public List<MKItemTeamMemberInfo> getTeamBuyList() {
		return teamBuyList;
	}

	public void setTeamBuyList(List<MKItemTeamMemberInfo> teamBuyList) {
		this.teamBuyList = teamBuyList;
	}

	public MKItemBizProperty[] getBiz_property_list() {
		return biz_property_list;
	}

	public void setBiz_property_list(MKItemBizProperty[] biz_property_list) {
		this.biz_property_list = biz_property_list;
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

	public String getScenceId() {
		return scenceId;
	}

	public void setScenceId(String scenceId) {
		this.scenceId = scenceId;
	}

	public int getIsNewer() {
		return isNewer;
	}

	public void setIsNewer(int isNewer) {
		this.isNewer = isNewer;
	}


	/**
	 * kitPrice is a String here, while MKItemMarket holds kitPrice as a long. Moving a value
	 * between the two needs an explicit parse or format.
	 */
	public String getKitPrice() {
		return kitPrice;
	}


	public void setKitPrice(String kitPrice) {
		this.kitPrice = kitPrice;
	}
}
