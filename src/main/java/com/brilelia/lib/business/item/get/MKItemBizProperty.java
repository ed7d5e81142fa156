/*
 * Business property of a product as a code and value pair, both read-only strings.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

/**
 * 商品业务属性
 */
public class MKItemBizProperty implements Serializable {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
