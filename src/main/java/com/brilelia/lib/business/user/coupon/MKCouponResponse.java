/*
 * Response wrapper whose data is one batch of coupons: an MKCouponList holding a list of MKCoupon
 * and a separate total_count.
 */
package com.brilelia.lib.business.user.coupon;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;
import java.util.List;

public class MKCouponResponse extends MKBaseResponse {

	private MKCouponList data;

	@Override
	public MKCouponList getData() {
		return data;
	}

	public void setData(MKCouponList data) {
		this.data = data;
	}

	public class MKCouponList implements Serializable
	{
		/**
		 * total_count is set on its own and is not derived from coupon_list.size(), so the two
		 * values can differ.
		 */
		private int total_count;
		public int getTotal_count() {
			return total_count;
		}

		public void setTotal_count(int total_count) {
			this.total_count = total_count;
		}
		private List<MKCoupon> coupon_list;

		public List<MKCoupon> getCoupon_list() {
			return coupon_list;
		}

		public void setCoupon_list(List<MKCoupon> coupon_list) {
			this.coupon_list = coupon_list;
		}
	}

}
