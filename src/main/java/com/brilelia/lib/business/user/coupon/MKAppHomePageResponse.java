/*
 * Response wrapper whose data nests a single MKAppHomePage inside AppHomePage, read as
 * getData().getAppHomePage(). Both levels are null until set.
 */
package com.brilelia.lib.business.user.coupon;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;

public class MKAppHomePageResponse extends MKBaseResponse {

	private AppHomePage data;

	@Override
	public AppHomePage getData() {
		return data;
	}

	public void setData(AppHomePage data) {
		this.data = data;
	}

	/**
	 * AppHomePage is a non-static inner class, so each instance needs an enclosing
	 * MKAppHomePageResponse.
	 */
	public class AppHomePage implements Serializable
	{
		private MKAppHomePage appHomePage;

		public MKAppHomePage getAppHomePage() {
			return appHomePage;
		}

		public void setAppHomePage(MKAppHomePage appHomePage) {
			this.appHomePage = appHomePage;
		}
	}

}
