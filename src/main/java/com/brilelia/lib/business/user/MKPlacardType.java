/*
 * One poster type option: an int id with its type name, both read-only.
 */
package com.brilelia.lib.business.user;

import java.io.Serializable;

/**
 * 海报类型
 */
public class MKPlacardType implements Serializable {
    private int placardTypeId;
    private String typeName;

    public int getPlacardTypeId() {
        return placardTypeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
