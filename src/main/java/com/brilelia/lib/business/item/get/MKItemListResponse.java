/*
 * The response for an item list query. Its data is the nested MKItemList declared below, which
 * carries the items, paging and display details.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;
import java.util.List;

public class MKItemListResponse extends MKBaseResponse {

	@Override
	public MKItemList getData() {
		return data;
	}

	private MKItemList data;

	public void setData(MKItemList data) {
		this.data = data;
	}

	/**
	 * This is an inner, non-static class, so each instance holds a hidden reference to an
	 * enclosing MKItemListResponse and needs one in order to be created. Serializing it therefore
	 * also requires that enclosing response to be serializable. Its simple name shadows the
	 * top-level MKItemList inside this file, so getData and setData use this nested type.
	 */
	public class MKItemList implements Serializable {

		private String tip;
		/**
		 * is_have_next is kept as an int, with no boolean helper here. total_count is stored
		 * separately from item_list, so it need not equal the array's length.
		 */
		private int is_have_next;
		private MKItem[] item_list;
		private int total_count;
		private List<MKItemListSelector> selectorItems;
		private String showCart;

		public String getTip() {
			return tip;
		}

		public void setTip(String tip) {
			this.tip = tip;
		}

		public int getIs_have_next() {
			return is_have_next;
		}

		public void setIs_have_next(int is_have_next) {
			this.is_have_next = is_have_next;
		}

		public MKItem[] getItem_list() {
			return item_list;
		}

		public void setItem_list(MKItem[] item_list) {
			this.item_list = item_list;
		}

		public int getTotal_count() {
			return total_count;
		}

		public void setTotal_count(int total_count) {
			this.total_count = total_count;
		}

		public List<MKItemListSelector> getSelectorItems() {
			return selectorItems;
		}

		public void setSelectorItems(List<MKItemListSelector> selectorItems) {
			this.selectorItems = selectorItems;
		}

		public String getShowCart() {
			return showCart;
		}

		public void setShowCart(String showCart) {
			this.showCart = showCart;
		}
	}

}
