/*
 * A response whose getData override returns the MKItemSuggest payload, stored through setData and
 * null until set.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKItemSuggestResponse extends MKBaseResponse {
    private MKItemSuggest data;

    @Override
    public MKItemSuggest getData() {
        return data;
    }

    public void setData(MKItemSuggest data) {
        this.data = data;
    }

}
