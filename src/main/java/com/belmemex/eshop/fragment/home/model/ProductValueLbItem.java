/*
 * Model for the product carousel: the nested Value keeps a List of ProductLb, the Product subclass
 * used by carousels. Nothing here limits the list size, so the count of three or four comes only
 * from the data.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

import java.util.List;

/**
 * 商品轮播（3/4 个）：value.productList 为商品。
 */
public class ProductValueLbItem extends JSONModel implements Serializable {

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

		private List<ProductLb> productList;

		public List<ProductLb> getProductList() {
			return productList;
		}

		public void setProductList(List<ProductLb> productList) {
			this.productList = productList;
		}

	}
}
