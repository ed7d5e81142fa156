package com.brilelia.lib.business.consignee;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * Typed response wrapper so parseModel can fill data with an MKAddConsignee.
 */
public class MKAddConsigneeResponse extends MKBaseResponse {
	private MKAddConsignee data;

	@Override
	public com.brilelia.lib.business.consignee.MKAddConsignee getData() {
		return data;
	}

	public void setData(com.brilelia.lib.business.consignee.MKAddConsignee data) {
		this.data = data;

	}
}
