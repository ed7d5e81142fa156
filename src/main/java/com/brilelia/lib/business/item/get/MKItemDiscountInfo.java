/*
 * Describes a discount result for an item: the marketing activity, affected items, usable coupons,
 * gifts, amounts and postage, and whether the offer is available. The fields are public as well as
 * having accessors, so callers can read or change them either way.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.user.coupon.MKCoupon;

import java.io.Serializable;
import java.util.List;

public class MKItemDiscountInfo implements Serializable {

	public MKItemMarketActivity market_activity;
	public List<MKItemMarketItem> item_list;
	public MKCoupon[] available_coupon_list;
	/**
	 * The amounts are primitive longs, so an unset amount reads 0. Their units are not set
	 * anywhere in this class.
	 */
	public long discount_amount;
	public long consume;
	public long saved_postage;
	public int is_available;
	public MKItem[] gift_list;
	public int free_postage;

	public MKItemMarketActivity getMarket_activity() {
		return market_activity;
	}

	public void setMarket_activity(MKItemMarketActivity market_activity) {
		this.market_activity = market_activity;
	}

	public List<MKItemMarketItem> getItem_list() {
		return item_list;
	}

	public void setItem_list(List<MKItemMarketItem> item_list) {
		this.item_list = item_list;
	}

	public MKCoupon[] getAvailable_coupon_list() {
		return available_coupon_list;
	}

	public void setAvailable_coupon_list(MKCoupon[] available_coupon_list) {
		this.available_coupon_list = available_coupon_list;
	}

	public long getDiscount_amount() {
		return discount_amount;
	}

	public void setDiscount_amount(long discount_amount) {
		this.discount_amount = discount_amount;
	}

	public long getConsume() {
		return consume;
	}

	public void setConsume(long consume) {
		this.consume = consume;
	}

	public MKItem[] getGift_list() {
		return gift_list;
	}

	public void setGift_list(MKItem[] gift_list) {
		this.gift_list = gift_list;
	}

	public int getFree_postage() {
		return free_postage;
	}

	public void setFree_postage(int free_postage) {
		this.free_postage = free_postage;
	}
	/**
	 * Maps is_available to a boolean: only 1 gives true, and 0, an unset value or any other number
	 * gives false. saved_postage and is_available have no getter or setter. Callers reach them
	 * through the public fields, or through this method for is_available.
	 */
	public boolean peekAvailable() {
		return is_available == 1 ? true : false;
	}
}
