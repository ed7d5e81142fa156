/*
 * Response wrapper whose payload is an inner MKCanBind object carrying canBindingMobile as text
 * rather than a boolean, so callers compare its string value.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKCanBindingMobileResponse extends MKBaseResponse {
	private MKCanBind data;

	public MKCanBind getData() {
		return this.data;
	}

	public void setData(MKCanBind data) {
		this.data = data;
	}

	public class MKCanBind {

		private String canBindingMobile;

		public MKCanBind() {
		}

		public String getCanBindingMobile() {
			return this.canBindingMobile;
		}

		public void setCanBindingMobile(String canBindingMobile) {
			this.canBindingMobile = canBindingMobile;
		}

	}
}
