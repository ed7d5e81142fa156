/*
 * Response wrapper whose getData overrides the base class method with the narrower MKPlacardMain
 * return type; data has no setter.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 分销商主页 店招二维码的返回实体
 * 
 */
public class MKPlacardMainResponse extends MKBaseResponse {

	private MKPlacardMain data;

	@Override
	public MKPlacardMain getData() {
		return data;
	}

}
