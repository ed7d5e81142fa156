/*
 * Product spec property as a name and value pair, both read-only strings.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

/**
 * 商品规格属性
 */
public class MKItemSkuProperty implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
