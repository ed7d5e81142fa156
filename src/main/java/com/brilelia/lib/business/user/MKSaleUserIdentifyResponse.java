/*
 * Response wrapper whose inner Data carries a sale user id, two ID card image sources, a name and
 * a card number. Beside the plain accessors, getInfo_cardid_se derives a masked copy of the card
 * number for display.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 分销员实认证的返回response
 * 
 */
public class MKSaleUserIdentifyResponse extends MKBaseResponse {
	private Data data;

	public Data getData() {
		return this.data;
	}

	public class Data {
		private int saleUserId;
		private String idCardFrontSide; // 身份证正面
		private String idCardBackSide; // 身份证反面
		private String info_realname; // 真实姓名
		private String info_cardid; // 身份证号
		public int getSaleUserId() {
			return saleUserId;
		}
		public void setSaleUserId(int saleUserId) {
			this.saleUserId = saleUserId;
		}
		public String getInfo_realname() {
			return info_realname;
		}
		public void setInfo_realname(String info_realname) {
			this.info_realname = info_realname;
		}

		public String getInfo_cardid() {
			return info_cardid;
		}
		public void setInfo_cardid(String info_cardid) {
			this.info_cardid = info_cardid;
		}

		/**
		 * Keeps the first three and last four characters and puts a star at every index from 3 to
		 * length-5, so an 18-character value becomes 3 kept, 11 stars, 4 kept. Values of 7 or
		 * fewer characters come back unmasked, null returns null, and the stored field is not
		 * changed.
		 */
		public String getInfo_cardid_se() {
			String cardid_se = info_cardid;
			if(cardid_se != null){
				StringBuffer cardid_se_buff =  new StringBuffer();
				for (int i = 0; i < info_cardid.length(); i++) {
					if(i>=3 && i<=info_cardid.length()-5){
						cardid_se_buff.append("*");
					}else{
						cardid_se_buff.append(info_cardid.charAt(i));
					}
				}
				cardid_se = cardid_se_buff.toString();
			}
			return cardid_se;
		}

		public String getIdCardFrontSide() {
			return idCardFrontSide;
		}
		public void setIdCardFrontSide(String idCardFrontSide) {
			this.idCardFrontSide = idCardFrontSide;
		}

		public String getIdCardBackSide() {
			return idCardBackSide;
		}
		public void setIdCardBackSide(String idCardBackSide) {
			this.idCardBackSide = idCardBackSide;
		}

	}

}
