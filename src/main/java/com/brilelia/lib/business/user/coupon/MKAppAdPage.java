/*
 * One ad entry: a name, an image url and a link url, all read-only Strings.
 */
package com.brilelia.lib.business.user.coupon;

import java.io.Serializable;

/**
 * 首页广告
 */
public class MKAppAdPage implements Serializable {
    private String adName;
    private String imageUrl;
    private String url;

    public String getAdName() {
        return adName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
