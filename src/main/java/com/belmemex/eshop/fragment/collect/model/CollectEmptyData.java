/*
 * Holds the hint text shown by CollectEmptyHolder; the text is set only in the constructor.
 */
package com.belmemex.eshop.fragment.collect.model;

public class CollectEmptyData{
    private String info;

    public CollectEmptyData(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
