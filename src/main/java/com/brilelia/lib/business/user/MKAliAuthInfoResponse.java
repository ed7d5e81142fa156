/*
 * Holds a response whose payload is one string, infoStr, wrapped in an inner MKAuth object;
 * getData returns null until setData stores one.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKAliAuthInfoResponse extends MKBaseResponse {
	private MKAuth data;

	public MKAuth getData() {
		return this.data;
	}

	public void setData(MKAuth data) {
		this.data = data;
	}

	public class MKAuth {
		private String infoStr;

		public MKAuth() {
		}

		public String getInfoStr() {
			return this.infoStr;
		}

		public void setInfoStr(String infoStr) {
			this.infoStr = infoStr;
		}
	}
}
