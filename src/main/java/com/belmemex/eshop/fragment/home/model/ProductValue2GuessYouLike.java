/*
 * Model for the two-column guess-you-like list. The nested Value holds its entries as MKItem
 * objects rather than Product, so readers use the MKItem fields, not the home-page Product ones.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

import com.brilelia.lib.business.item.get.MKItem;

/**
 * 猜你喜欢（双列）：value.productList 为商品。
 */
public class ProductValue2GuessYouLike extends JSONModel implements Serializable {

	private Value value;

	public Value getValue() {
		return value;
	}

	public void setValue(Value value) {
		this.value = value;
	}

	/**
	 * 商品列表。
	 */
	public static class Value implements Serializable {

		private MKItem[] productList;

		public MKItem[] getProductList() {
			return productList;
		}

		public void setProductList(MKItem[] productList) {
			this.productList = productList;
		}

	}
}
