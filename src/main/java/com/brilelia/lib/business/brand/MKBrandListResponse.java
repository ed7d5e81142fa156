/*
 * Typed reply for the brand list whose data is a TreeMap from string keys to lists of
 * MKBrandClassify, so iteration follows sorted key order.
 */
package com.brilelia.lib.business.brand;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;
import java.util.TreeMap;

public class MKBrandListResponse extends MKBaseResponse {

    private TreeMap<String, List<MKBrandClassify>> data;

    public void setData(TreeMap<String, List<MKBrandClassify>> data) {
        this.data = data;
    }

    @Override
    public TreeMap<String, List<MKBrandClassify>> getData() {
        return data;
    }
}
