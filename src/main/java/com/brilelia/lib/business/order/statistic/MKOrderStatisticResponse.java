/*
 * Response wrapper whose data payload is one MKOrderStatistic.
 */
package com.brilelia.lib.business.order.statistic;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKOrderStatisticResponse extends MKBaseResponse {

	private MKOrderStatistic data;

	/**
	 * Narrows the base class return type, so callers need no cast.
	 */
	@Override
	public MKOrderStatistic getData() {
		return data;
	}

	public void setData(MKOrderStatistic data) {
		this.data = data;
	}
}
