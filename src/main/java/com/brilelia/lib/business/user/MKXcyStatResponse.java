/*
 * Response wrapper whose getData override narrows the base return type to MKXcyStatBean; this
 * class has no setter for data.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKXcyStatResponse extends MKBaseResponse {

	@Override
	public MKXcyStatBean getData() {
		return data;
	}

	private MKXcyStatBean data;

}
