/*
 * Result of exchanging points for a coupon, returned by pointExchange in MKPointCenter.
 */
package com.brilelia.lib.business.point;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKPointExchangeResponse extends MKBaseResponse {

	private Data data;
	@Override
	public Data getData() {
		return data;
	}

	/**
	 * Its three values are independent fields filled from the reply, and nothing here checks
	 * totalPoint against any coupon cost.
	 */
	public class Data {
	    private int hasExchanged;//是否兑换过
	    private String codeNo;//优惠券兑换码
	    private int totalPoint;//总积分

	    public int getHasExchanged() {
			return hasExchanged;
		}

		public void setHasExchanged(int hasExchanged) {
			this.hasExchanged = hasExchanged;
		}

		public String getCodeNo() {
			return codeNo;
		}

		public void setCodeNo(String codeNo) {
			this.codeNo = codeNo;
		}

		public int getTotalPoint() {
			return totalPoint;
		}

		public void setTotalPoint(int totalPoint) {
			this.totalPoint = totalPoint;
		}
	}
}
