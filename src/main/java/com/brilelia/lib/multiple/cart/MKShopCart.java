/*
 * Holds one shop's share of a cart: its id and name, the chosen items in original and sorted
 * order, shop-level discounts, and four long money totals. Plain getters and setters expose
 * everything, plus two public boolean flags. The class computes nothing itself, so the totals and
 * the two item lists stay consistent only if the code filling them keeps them so.
 */
package com.brilelia.lib.multiple.cart;

import com.brilelia.lib.business.item.get.MKItemDiscountInfo;
import com.brilelia.lib.business.trade.cart.MKCartItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MKShopCart implements Serializable{
	/* 商家主键id */
	private String shop_id;

	/* 商家店铺名称 */
	private String shop_name;

	/* 商家下所选商品 */
	private List<MKCartItem> item_list = new ArrayList<MKCartItem>();

	/* 商家下排序后的商品 */
	private List<MKCartItem> item_list_sorted = new ArrayList<MKCartItem>();

	/* 商家汇总优惠 */
	private List<MKItemDiscountInfo> discount_info_list = new ArrayList<MKItemDiscountInfo>();

	/**
	 * Kept apart from shop_id; nothing in this class links the two values.
	 */
	private String shop_id_orgin;

	/* 总价 */
	private long total_price;

	/* 优惠总金额 */
	private long total_discount;

	/* 总税费 */
	private long total_tax;

	/* 总额 */
	private long total_price_final;

	/**
	 * Public and mutable, default false; it is set directly rather than through an accessor.
	 */
	public boolean selected = false;
	/**
	 * Public and defaults to false, like selected; no accessor wraps it.
	 */
	public boolean isHigo = false;

	public String getShop_id_orgin() {
		return shop_id_orgin;
	}

	public void setShop_id_orgin(String shop_id_orgin) {
		this.shop_id_orgin = shop_id_orgin;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	/**
	 * Returns the live list, not a copy, so adding to or removing from the result changes this
	 * cart.
	 */
	public List<MKCartItem> getItem_list() {
		return item_list;
	}

	/**
	 * Replaces the initial empty list; passing null makes the getter return null afterwards.
	 */
	public void setItem_list(List<MKCartItem> item_list) {
		this.item_list = item_list;
	}

	public List<MKItemDiscountInfo> getDiscount_info_list() {
		return discount_info_list;
	}

	public void setDiscount_info_list(List<MKItemDiscountInfo> discount_info_list) {
		this.discount_info_list = discount_info_list;
	}

	/**
	 * A separate list from item_list; setting one never updates the other.
	 */
	public List<MKCartItem> getItem_list_sorted() {
		return item_list_sorted;
	}

	public void setItem_list_sorted(List<MKCartItem> item_list_sorted) {
		this.item_list_sorted = item_list_sorted;
	}

	/**
	 * None of the four totals is derived from the others inside this class; each holds whatever
	 * was last set.
	 */
	public long getTotal_price() {
		return total_price;
	}

	public void setTotal_price(long total_price) {
		this.total_price = total_price;
	}

	public long getTotal_discount() {
		return total_discount;
	}

	public void setTotal_discount(long total_discount) {
		this.total_discount = total_discount;
	}

	public long getTotal_tax() {
		return total_tax;
	}

	public void setTotal_tax(long total_tax) {
		this.total_tax = total_tax;
	}

	public long getTotal_price_final() {
		return total_price_final;
	}

	public void setTotal_price_final(long total_price_final) {
		this.total_price_final = total_price_final;
	}
}
