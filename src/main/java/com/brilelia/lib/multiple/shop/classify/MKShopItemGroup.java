/*
 * Serializable shop product group that holds only its name, read through a getter.
 */
package com.brilelia.lib.multiple.shop.classify;

import java.io.Serializable;

/**
 * 店铺商品分组
 */
public class MKShopItemGroup implements Serializable {
    private String group_name;

    public String getGroup_name() {
        return group_name;
    }
}
