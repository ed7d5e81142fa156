/*
 * A response whose getData override returns the MKItemMarket payload, which setData stores or
 * replaces.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKItemMarketResponse extends MKBaseResponse  {
    private MKItemMarket data;

    @Override
    public MKItemMarket getData() {
        return data;
    }

    public void setData(MKItemMarket data) {
        this.data = data;
    }

}
