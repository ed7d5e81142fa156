/*
 * A response whose getData override returns the MKItemBasic stored by setData, narrowing the base
 * type's return type.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKItemBasicResponse extends MKBaseResponse {

	@Override
	public MKItemBasic getData() {
		return data;
	}

	private MKItemBasic data;

	public void setData(MKItemBasic data) {
		this.data = data;
	}

}
