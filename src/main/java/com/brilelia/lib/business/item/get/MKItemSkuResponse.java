/*
 * A response whose getData override returns an MKItemSkuBean, which holds the SKUs of one item,
 * stored through setData.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKItemSkuResponse extends MKBaseResponse {
    private MKItemSkuBean data;

    @Override
    public MKItemSkuBean getData() {
        return data;
    }

    public void setData(MKItemSkuBean data) {
        this.data = data;
    }

}
