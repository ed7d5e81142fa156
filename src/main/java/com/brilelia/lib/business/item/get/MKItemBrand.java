/*
 * Product brand: its id, name and logo URL. Here the id is a String.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

/**
 * 商品品牌
 */
public class MKItemBrand implements Serializable {
    private String id;
    private String name;
    private String logo_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo_url() {
        return logo_url;
    }
}
