/*
 * Model for a two-product component: value wraps a nested Value whose productList array holds
 * Product entries. The array length is whatever the JSON supplied; nothing here checks that it is
 * two.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * 双商品组件：value.productList 为商品。
 */
public class ProductValue2 extends JSONModel implements Serializable {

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

		private Product[] productList;

		public Product[] getProductList() {
			return productList;
		}

		public void setProductList(Product[] productList) {
			this.productList = productList;
		}

	}
}
