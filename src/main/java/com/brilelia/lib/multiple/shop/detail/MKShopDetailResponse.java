/*
 * Wraps a single shop detail as the payload of a base response; getData returns the inner holder,
 * and getShop returns the detail it holds.
 */
package com.brilelia.lib.multiple.shop.detail;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKShopDetailResponse extends MKBaseResponse<MKShopDetailResponse.Data> {

	private Data data;

	@Override
	public Data getData() {
		return data;
	}

	/**
	 * Non-static inner class with a read-only shop field.
	 */
	public class Data{

		private MKShopDetail shop;

		public MKShopDetail getShop() {
			return shop;
		}
	}
}
