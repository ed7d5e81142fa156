/*
 * Holds the basic attributes of one item in a serializable value object: name, subtitle,
 * identifiers, prices, stock, brand, images, shop details, and sale and store labels. Each field
 * is read and written only through its own getter and setter. None of these accessors validates,
 * defaults or derives anything, so an unset object or array field stays null and an unset long
 * field stays 0. Serializing an instance also needs each brand, image, shop info and service type
 * object it holds to be serializable.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;
import java.util.List;

public class MKItemBasic implements Serializable {

	private MKItemBrand item_brand;
	/**
	 * The array is stored and returned by reference, so a caller that changes elements of the
	 * array from getItem_image_list changes this object. It is null until set.
	 */
	private MKItemImage[] item_image_list;
	private String item_name;
	private String item_subtitle;
	private String item_uid;
	/**
	 * The prices and the shop id are primitive longs, so an unset value reads as 0 and cannot be
	 * told apart from a real zero. No unit conversion happens in this class.
	 */
	private long market_price;
	private long shop_id;
	private long wireless_price;
	/**
	 * 商品库存
	 */
	private long stock_num;
	private MKItemShopInfo shop_info;

	private String saleType;

	private String saleMode;

	private String saleCountry;

	private String saleCountryUrl;

	/**
	 * The list reference is kept as passed in, with no copy. Later changes to the caller's list
	 * show up here, and null stays null.
	 */
	private List<MKAddedServiceType> service_type_list;
	private String storeType;
	private String goodsId;
	private String goods_note;

	private String goods_note_logo;

	private String icon_url;
	
	/**
	 * This spelling matches the accessors getScenceId and setScenceId, and the field of the same
	 * name in MKItemCustom.
	 */
	private String scenceId;

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	public String getItem_uid() {
		return item_uid;
	}

	public void setItem_uid(String item_uid) {
		this.item_uid = item_uid;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public long getShop_id() {
		return shop_id;
	}

	public void setShop_id(long shop_id) {
		this.shop_id = shop_id;
	}

	public long getMarket_price() {
		return market_price;
	}

	public void setMarket_price(long market_price) {
		this.market_price = market_price;
	}

	public MKItemBrand getItem_brand() {
		return item_brand;
	}

	public void setItem_brand(MKItemBrand item_brand) {
		this.item_brand = item_brand;
	}

	public MKItemImage[] getItem_image_list() {
		return item_image_list;
	}

	public void setItem_image_list(MKItemImage[] item_image_list) {
		this.item_image_list = item_image_list;
	}

	public MKItemShopInfo getShop_info() {
		return shop_info;
	}

	public void setShop_info(MKItemShopInfo shop_info) {
		this.shop_info = shop_info;
	}

	public List<MKAddedServiceType> getService_type_list() {
		return service_type_list;
	}

	public void setService_type_list(List<MKAddedServiceType> service_type_list) {
		this.service_type_list = service_type_list;
	}

	public String getStoreType() {
		return storeType;
	}

	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getItem_subtitle() {
		return item_subtitle;
	}

	public void setItem_subtitle(String item_subtitle) {
		this.item_subtitle = item_subtitle;
	}

	public String getGoods_note() {
		return goods_note;
	}

	public void setGoods_note(String goods_note) {
		this.goods_note = goods_note;
	}

	public String getGoods_note_logo() {
		return goods_note_logo;
	}

	public void setGoods_note_logo(String goods_note_logo) {
		this.goods_note_logo = goods_note_logo;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public String getSaleMode() {
		return saleMode;
	}

	public void setSaleMode(String saleMode) {
		this.saleMode = saleMode;
	}

	public String getSaleCountry() {
		return saleCountry;
	}

	public void setSaleCountry(String saleCountry) {
		this.saleCountry = saleCountry;
	}

	public String getSaleCountryUrl() {
		return saleCountryUrl;
	}

	public void setSaleCountryUrl(String saleCountryUrl) {
		this.saleCountryUrl = saleCountryUrl;
	}

	public long getWireless_price() {
		return wireless_price;
	}

	public void setWireless_price(long wireless_price) {
		this.wireless_price = wireless_price;
	}

	public String getScenceId() {
		return scenceId;
	}

	public void setScenceId(String scenceId) {
		this.scenceId = scenceId;
	}


	/**
	 * Returns 0 both when the stock is really zero and when setStock_num was never called.
	 */
	public long getStock_num() {
		return stock_num;
	}

	public void setStock_num(long stock_num) {
		this.stock_num = stock_num;
	}
}
