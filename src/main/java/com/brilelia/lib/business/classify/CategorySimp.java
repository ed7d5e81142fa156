/*
 * Minimal category with only an id and a name. The id is a String here, unlike the long
 * category_id in Category.
 */
package com.brilelia.lib.business.classify;

import java.io.Serializable;

/**
 * 分类（只有id）
 */
public class CategorySimp implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
