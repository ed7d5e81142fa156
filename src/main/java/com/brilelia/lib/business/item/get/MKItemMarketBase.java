/*
 * Wraps an MKItemMarket payload together with a flag that records whether the call that fetched it
 * succeeded.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

public class MKItemMarketBase implements Serializable{

	private MKItemMarket mkItemMarket;
    /**
     * Starts as true, so a wrapper counts as a success until setApiSucceed(false) is called.
     */
    private boolean apiSucceed = true;

	public MKItemMarket getMkItemMarket() {
		return mkItemMarket;
	}

	public void setMkItemMarket(MKItemMarket mkItemMarket) {
		this.mkItemMarket = mkItemMarket;
	}

    public boolean isApiSucceed() {
        return apiSucceed;
    }

    public void setApiSucceed(boolean apiSucceed) {
        this.apiSucceed = apiSucceed;
    }
}
