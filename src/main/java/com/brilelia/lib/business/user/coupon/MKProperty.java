/*
 * A generic name/value pair of Strings, both read-only.
 */
package com.brilelia.lib.business.user.coupon;

import java.io.Serializable;

/**
 * 属性（名称、值）
 */
public class MKProperty implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
