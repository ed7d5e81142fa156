/*
 * A response whose getData override returns the MKItemCoupon stored by setData, narrowing the base
 * type's return type.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKItemCouponResponse extends MKBaseResponse {

	@Override
	public MKItemCoupon getData() {
		return data;
	}

	private MKItemCoupon data;

	public void setData(MKItemCoupon data) {
		this.data = data;
	}

}
