/*
 * Data for the points home page returned by pointIndex: the user's total, today's sign-in state
 * and a list of per-day sign-in entries. Data and its nested MKSignPointList are non-static inner
 * classes, so each list entry is tied to a Data instance, which in turn is tied to the response.
 */
package com.brilelia.lib.business.point;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 积分信息类
 */
public class MKPointIndexResponse extends MKBaseResponse {

	private Data data;// 积分信息

	@Override
	public Data getData() {
		return data;
	}

	public class Data {
	    private int total_point;// 用户当前积分
	    private int has_sign;// 是否已签到
	    private int type;
	    private int serialNo;
	    private List<MKSignPointList> signPointList;

		/**
		 * Every field of a list entry is a String, including hasSign and point, whereas Data keeps
		 * has_sign and total_point as ints, so the same idea is read two ways.
		 */
		public class MKSignPointList {
			private String hasSign;//是否已签到
			private String point;// 积分
			private String isToday;// 今天？Y,N
			private String hasPackage;// 礼包Y,N
			private String txt;// 自定义的TXT，只有todo有签到的时候这个值就有值显示

			public String getHasSign() {
				return hasSign;
			}

			public void setHasSign(String hasSign) {
				this.hasSign = hasSign;
			}

			public String getPoint() {
				return point;
			}

			public void setPoint(String point) {
				this.point = point;
			}

			public String getIsToday() {
				return isToday;
			}

			public void setIsToday(String isToday) {
				this.isToday = isToday;
			}

			public String getHasPackage() {
				return hasPackage;
			}

			public void setHasPackage(String hasPackage) {
				this.hasPackage = hasPackage;
			}

			public String getTxt() {
				return txt;
			}

			public void setTxt(String txt) {
				this.txt = txt;
			}
		}

		public List<MKSignPointList> getSignPointList() {
			return signPointList;
		}

		public void setSignPointList(List<MKSignPointList> signPointList) {
			this.signPointList = signPointList;
		}

		/**
		 * serialNo and type are plain ints with no stated range, and each stays 0 when it is not
		 * set.
		 */
		public int getSerialNo() {
			return serialNo;
		}

		public void setSerialNo(int serialNo) {
			this.serialNo = serialNo;
		}

		public int getTotal_point() {
			return total_point;
		}

		public void setTotal_point(int total_point) {
			this.total_point = total_point;
		}

		public int getHas_sign() {
			return has_sign;
		}

		public void setHas_sign(int has_sign) {
			this.has_sign = has_sign;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
