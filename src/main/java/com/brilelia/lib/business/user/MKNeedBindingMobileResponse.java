/*
 * Response wrapper whose inner MKNeedBind payload carries needBinding as a string, so callers test
 * its text value; getData returns null until setData stores an object.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKNeedBindingMobileResponse extends MKBaseResponse {
	private MKNeedBind data;

	public MKNeedBind getData() {
		return this.data;
	}

	public void setData(MKNeedBind data) {
		this.data = data;
	}

	public class MKNeedBind {

		private String needBinding;

		public MKNeedBind() {
		}

		public String getNeedBinding() {
			return this.needBinding;
		}

		public void setNeedBinding(String needBinding) {
			this.needBinding = needBinding;
		}

	}
}
