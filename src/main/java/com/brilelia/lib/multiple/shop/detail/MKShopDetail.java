/*
 * Holds one shop's profile fields plus its banner, coupon and item lists as a plain serializable
 * bean. Several fields are reachable through two accessor pairs with different names:
 * bg_image_url, shop_banner_list, coupon_list and item_list can each be read or written through
 * either pair, and both pairs act on the same field. Because both pairs share one field, a value
 * set through one name is what the other name returns.
 */
package com.brilelia.lib.multiple.shop.detail;

import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.user.coupon.MKCoupon;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also needs every element held in the three lists to be
 * serializable.
 */
public class MKShopDetail implements Serializable {

	private String shop_id;
	private String seller_id;
	private String shop_name;
	private String     shop_uid;
	private String icon_url;
	private String bg_image_url;

	/**
	 * Kept as an int rather than a boolean; its default is 0 until set.
	 */
	private int       is_collected;

	/**
	 * Text description of the shop.
	 */
	private String shop_desc;            //    文字描述
	/**
	 * Shop address.
	 */
	private String shop_address;         //    地址
	/**
	 * Customer service phone number.
	 */
	private String customer_service_phone;  //    电话

	private String seller_name;

	private List<MKShopBanner> shop_banner_list;
	private List<MKCoupon> coupon_list;
	private List<MKItem> item_list;

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	/**
	 * Alias for getBg_image_url: both return the same field.
	 */
	public String getBg_image() {
		return bg_image_url;
	}

	/**
	 * Writes the same field as setBg_image_url; the last call of either wins.
	 */
	public void setBg_image(String bg_image) {
		this.bg_image_url = bg_image;
	}

	public int getIs_collected() {
		return is_collected;
	}

	public void setIs_collected(int is_collected) {
		this.is_collected = is_collected;
	}

	/**
	 * Returns the stored list reference itself, not a copy, so changes to it show up in this
	 * object; same field as getShop_banner_list.
	 */
	public List<MKShopBanner> getShop_banners() {
		return shop_banner_list;
	}

	public void setShop_banners(List<MKShopBanner> shop_banners) {
		this.shop_banner_list = shop_banners;
	}

	/**
	 * Same field as getCoupon_list.
	 */
	public List<MKCoupon> getCoupons() {
		return coupon_list;
	}

	public void setCoupons(List<MKCoupon> coupons) {
		this.coupon_list = coupons;
	}

	/**
	 * Same field as getItem_list.
	 */
	public List<MKItem> getItems() {
		return item_list;
	}

	public void setItems(List<MKItem> items) {
		this.item_list = items;
	}

	public String getBg_image_url() {
		return bg_image_url;
	}

	public void setBg_image_url(String bg_image_url) {
		this.bg_image_url = bg_image_url;
	}

	public String getSeller_name() {
		return seller_name;
	}

	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}

	public String getShop_desc() {
		return shop_desc;
	}

	public void setShop_desc(String shop_desc) {
		this.shop_desc = shop_desc;
	}

	public String getShop_address() {
		return shop_address;
	}

	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}

	public String getCustomer_service_phone() {
		return customer_service_phone;
	}

	public void setCustomer_service_phone(String customer_service_phone) {
		this.customer_service_phone = customer_service_phone;
	}

	public String getShop_uid() {
		return shop_uid;
	}

	public void setShop_uid(String shop_uid) {
		this.shop_uid = shop_uid;
	}

	public List<MKShopBanner> getShop_banner_list() {
		return shop_banner_list;
	}

	public void setShop_banner_list(List<MKShopBanner> shop_banner_list) {
		this.shop_banner_list = shop_banner_list;
	}

	public List<MKCoupon> getCoupon_list() {
		return coupon_list;
	}

	public void setCoupon_list(List<MKCoupon> coupon_list) {
		this.coupon_list = coupon_list;
	}

	public List<MKItem> getItem_list() {
		return item_list;
	}

	public void setItem_list(List<MKItem> item_list) {
		this.item_list = item_list;
	}
}
