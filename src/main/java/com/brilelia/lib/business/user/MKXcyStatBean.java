/*
 * Holds the figures and strings for one user's stats view: four long amounts for month, today,
 * cumulative and withdrawable totals, a separate preGainTotal, and role, number, link, image,
 * warning and tip strings. Each field is reached only through its own getter and setter with no
 * logic between them, so a value reads back exactly as it was stored. It implements Serializable,
 * so an instance can be written with standard Java object serialization.
 */
package com.brilelia.lib.business.user;

import java.io.Serializable;

public class MKXcyStatBean implements Serializable {

	/**
	 * The amount fields are primitive long, so a value that was never set reads as 0 and cannot be
	 * told apart from a real zero. No unit is fixed here, so callers must agree on one.
	 */
	private long monthBenifit;//本月收益

	private long todayBenifit;//今日收益

	private long totalBenifit;//累计收益

	private long availableCashTotal;//可提现现金总额

	private String linkAddress;
	/**
	 * preGainTotal is set and read on its own; nothing in this class adds it to, or checks it
	 * against, totalBenifit or availableCashTotal.
	 */
	private long preGainTotal;
	private String inviteSalerImg;

	private String vipDetailAddress;
	private String saleRoleType;
	private String saleNo;
	private String saleRoleName;
	private String inviteFansImg;
	private String inviteSalerLink;
	private String inviteFansLink;
	private String warnVip;
	/**
	 * endTime is kept as a raw String with no format parsed or checked, so a caller that compares
	 * times must parse it first.
	 */
	private String endTime;

	private String tipString;

	public String getWarnVip() {
		return warnVip;
	}

	public void setWarnVip(String warnVip) {
		this.warnVip = warnVip;
	}

	public String getSaleRoleType() {
		return saleRoleType;
	}

	public void setSaleRoleType(String saleRoleType) {
		this.saleRoleType = saleRoleType;
	}

	public String getInviteSalerImg() {
		return inviteSalerImg;
	}

	public void setInviteSalerImg(String inviteSalerImg) {
		this.inviteSalerImg = inviteSalerImg;
	}

	public String getInviteFansImg() {
		return inviteFansImg;
	}

	public void setInviteFansImg(String inviteFansImg) {
		this.inviteFansImg = inviteFansImg;
	}

	public String getInviteSalerLink() {
		return inviteSalerLink;
	}

	public void setInviteSalerLink(String inviteSalerLink) {
		this.inviteSalerLink = inviteSalerLink;
	}

	public String getInviteFansLink() {
		return inviteFansLink;
	}

	public void setInviteFansLink(String inviteFansLink) {
		this.inviteFansLink = inviteFansLink;
	}

	public String getVipDetailAddress() {
		return vipDetailAddress;
	}

	public void setVipDetailAddress(String vipDetailAddress) {
		this.vipDetailAddress = vipDetailAddress;
	}

	public String getSaleRoleName() {
		return saleRoleName;
	}

	public void setSaleRoleName(String saleRoleName) {
		this.saleRoleName = saleRoleName;
	}

	public String getTipString() {
		return tipString;
	}

	public void setTipString(String tipString) {
		this.tipString = tipString;
	}

	public String getLinkAddress() {
		return linkAddress;
	}

	public void setLinkAddress(String linkAddress) {
		this.linkAddress = linkAddress;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getSaleNo() {
		return saleNo;
	}

	public void setSaleNo(String saleNo) {
		this.saleNo = saleNo;
	}



	public long getTodayBenifit() {
		return todayBenifit;
	}

	public void setTodayBenifit(long todayBenifit) {
		this.todayBenifit = todayBenifit;
	}

	public long getMonthBenifit() {
		return monthBenifit;
	}

	public void setMonthBenifit(long monthBenifit) {
		this.monthBenifit = monthBenifit;
	}

	public long getTotalBenifit() {
		return totalBenifit;
	}

	public void setTotalBenifit(long totalBenifit) {
		this.totalBenifit = totalBenifit;
	}

	public long getAvailableCashTotal() {
		return availableCashTotal;
	}

	public void setAvailableCashTotal(long availableCashTotal) {
		this.availableCashTotal = availableCashTotal;
	}

	public long getPreGainTotal() {
		return preGainTotal;
	}

	public void setPreGainTotal(long preGainTotal) {
		this.preGainTotal = preGainTotal;
	}
}
