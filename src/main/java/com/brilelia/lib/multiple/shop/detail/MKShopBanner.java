/*
 * Serializable shop carousel entry that pairs an image address with the link address it points to.
 */
package com.brilelia.lib.multiple.shop.detail;

import java.io.Serializable;

/**
 * 店铺轮播图
 */
public class MKShopBanner implements Serializable {
    private String image_url;
    private String url;

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }
}
