/*
 * Model for a single-product component: value wraps a nested Value, and its product field holds
 * one ProductXcy. Readers go from value to product and must handle either level being null.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * 单商品组件：value.product 为商品。
 */
public class ProductValue1 extends JSONModel implements Serializable {

	private Value value;

	public Value getValue() {
		return value;
	}

	public void setValue(Value value) {
		this.value = value;
	}

	/**
	 * 单个商品。
	 */
	public static class Value implements Serializable {

		private ProductXcy product;

		public ProductXcy getProduct() {
			return product;
		}

		public void setProduct(ProductXcy product) {
			this.product = product;
		}

	}
}
