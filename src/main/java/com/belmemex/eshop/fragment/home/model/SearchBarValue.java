/*
 * Holds only the search bar's sub-tab type string, exposed through a getter and setter.
 */
package com.belmemex.eshop.fragment.home.model;

/**
 * 搜索栏
 */
public class SearchBarValue {

    /**
     * 子TAB类型
     */
    private String valueType;

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String type) {
        this.valueType = type;
    }
}
