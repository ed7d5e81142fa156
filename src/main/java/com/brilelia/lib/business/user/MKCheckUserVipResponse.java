/*
 * Response wrapper whose inner MKCheckUserVip payload holds a check result and an out-of-date
 * marker as strings, plus an integer duration; setData replaces the whole payload.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKCheckUserVipResponse extends MKBaseResponse {
	private MKCheckUserVip data;

	public MKCheckUserVip getData() {
		return this.data;
	}

	public void setData(MKCheckUserVip data) {
		this.data = data;
	}

	public class MKCheckUserVip {
		private String checkResult;
		/**
		 * Primitive int, so an absent value reads as 0 rather than null.
		 */
		private int duration;
		private String isOutDate;

		public MKCheckUserVip() {
		}

		public String getIsOutDate() {
			return isOutDate;
		}

		public void setIsOutDate(String isOutDate) {
			this.isOutDate = isOutDate;
		}

		public String getCheckResult() {
			return this.checkResult;
		}

		public void setCheckResult(String checkResult) {
			this.checkResult = checkResult;
		}

		public int getDuration() {
			return this.duration;
		}

		public void setDuration(int duration) {
			this.duration = duration;
		}
	}
}
