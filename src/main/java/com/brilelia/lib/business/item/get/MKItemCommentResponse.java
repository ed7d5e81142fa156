/*
 * A response whose getData override returns the MKItemComment stored by setData, narrowing the
 * base type's return type.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKItemCommentResponse extends MKBaseResponse {

	@Override
	public MKItemComment getData() {
		return data;
	}

	private MKItemComment data;

	public void setData(MKItemComment data) {
		this.data = data;
	}

}
