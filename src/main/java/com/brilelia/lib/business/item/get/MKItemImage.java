/*
 * Product image holding only its URL.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

/**
 * 商品图片
 */
public class MKItemImage implements Serializable {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
