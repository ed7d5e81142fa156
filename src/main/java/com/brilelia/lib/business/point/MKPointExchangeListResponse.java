/*
 * Response for one page of the point mall coupon list, holding MKPointCoupon entries in its data.
 */
package com.brilelia.lib.business.point;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

public class MKPointExchangeListResponse extends MKBaseResponse {

	private Data data;


	@Override
	public Data getData() {
		return data;
	}

	/**
	 * A non-static inner class, tied to its enclosing response.
	 */
	public class Data {
		private List<MKPointCoupon> list;// 优惠券信息

		public List<MKPointCoupon> getList() {
			return list;
		}

		public void setList(List<MKPointCoupon> list) {
			this.list = list;
		}
	}
}
