/*
 * A response whose getData override returns an MKItemList payload, stored through setData.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKItemResponse extends MKBaseResponse {
    private MKItemList data;

    @Override
    public MKItemList getData() {
        return data;
    }

    public void setData(MKItemList data) {
        this.data = data;
    }

}
