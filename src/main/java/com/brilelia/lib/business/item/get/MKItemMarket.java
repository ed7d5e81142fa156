/*
 * Holds an item's marketing and pricing details as a serializable bean. These cover the item type,
 * group-buy price and team data, freight, tax, wireless price, marketing list, sell-out flag and a
 * full-court marketing bean. Each accessor just stores or returns its field, with no validation
 * and no conversion between the values.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;
import java.util.List;

public class MKItemMarket  implements Serializable {
	/**
	 * The no-argument constructor does nothing. Fields keep their defaults, so the long prices
	 * read 0, isRushOut reads 0 and the object fields stay null until set.
	 */
	public MKItemMarket(){

	}

	private  String item_type;
	// 设置团购类型的商品价格
	private long kitPrice;

	//商品运费相关
	private long freight;

	private  MKItemTeamProductInfo teamProductInfo;

	private List<MKItemTeamMemberInfo> teamBuyList;
	private List<MKMarketingItem> marketing_list;
	private int isRushOut = 0;//售罄 1:售罄
	private long wireless_price;

	private long taxPrice;


	public long getTaxPrice() {
		return taxPrice;
	}

	public void setTaxPrice(long taxPrice) {
		this.taxPrice = taxPrice;
	}

	public long getWireless_price() {
		return wireless_price;
	}

	public void setWireless_price(long wireless_price) {
		this.wireless_price = wireless_price;
	}

	public List<MKMarketingItem> getMarketing_list() {
		return marketing_list;
	}

	public void setMarketing_list(List<MKMarketingItem> marketing_list) {
		this.marketing_list = marketing_list;
	}

	public long getFreight() {
		return freight;
	}

	public void setFreight(long freight) {
		this.freight = freight;
	}

	/**
	 * kitPrice is a long here, while MKItemCustom keeps kitPrice as a String.
	 */
	public long getKitPrice() {
		return kitPrice;
	}

	public void setKitPrice(long kitPrice) {
		this.kitPrice = kitPrice;
	}

	public String getItem_type() {
		return item_type;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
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

	public int getIsRushOut() {
		return isRushOut;
	}

	public void setIsRushOut(int isRushOut) {
		this.isRushOut = isRushOut;
	}

	/**
	 * Declared after the accessors above, but it is an ordinary instance field. Serializing the
	 * bean with this field set also needs MKFullCourtMarketBean to be serializable.
	 */
	private  MKFullCourtMarketBean fullCourtMarketBean;

	public MKFullCourtMarketBean getFullCourtMarketBean() {
		return fullCourtMarketBean;
	}

	public void setFullCourtMarketBean(MKFullCourtMarketBean fullCourtMarketBean) {
		this.fullCourtMarketBean = fullCourtMarketBean;
	}
}
