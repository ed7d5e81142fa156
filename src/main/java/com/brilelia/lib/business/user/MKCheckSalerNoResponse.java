/*
 * Response wrapper whose Data payload groups six strings and one Long. The outer class has getData
 * but no setter, and nothing here assigns data, so getData returns null unless the private field
 * is set reflectively.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKCheckSalerNoResponse extends MKBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * Data is a non-static inner class, so building one in code needs an enclosing
	 * MKCheckSalerNoResponse instance, as in response.new Data().
	 */
	public class Data {
		private String conSaleNo;
		private String saleNo;
		private String customerNickname;
		private String scode;
		private String shareCode;
		private String customImg;
		/**
		 * Boxed Long, so it can be null when no value was supplied, unlike a primitive long.
		 */
		private Long saleCustomerId;

		public String getConSaleNo() {
			return conSaleNo;
		}

		public void setConSaleNo(String conSaleNo) {
			this.conSaleNo = conSaleNo;
		}

		public String getSaleNo() {
			return saleNo;
		}

		public void setSaleNo(String saleNo) {
			this.saleNo = saleNo;
		}

		public String getCustomerNickname() {
			return customerNickname;
		}

		public void setCustomerNickname(String customerNickname) {
			this.customerNickname = customerNickname;
		}

		public String getScode() {
			return scode;
		}

		public void setScode(String scode) {
			this.scode = scode;
		}

		public String getShareCode() {
			return shareCode;
		}

		public void setShareCode(String shareCode) {
			this.shareCode = shareCode;
		}

		public Long getSaleCustomerId() {
			return saleCustomerId;
		}

		public void setSaleCustomerId(Long saleCustomerId) {
			this.saleCustomerId = saleCustomerId;
		}

		public String getCustomImg() {
			return customImg;
		}

		public void setCustomImg(String customImg) {
			this.customImg = customImg;
		}
	}

}
