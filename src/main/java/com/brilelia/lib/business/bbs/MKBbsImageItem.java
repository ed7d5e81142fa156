/*
 * Carousel image for the community home page: the image URL and the href paired with it, both kept
 * as raw strings.
 */
package com.brilelia.lib.business.bbs;

import java.io.Serializable;

/**
 * 社区首页轮播图
 */
public class MKBbsImageItem implements Serializable {
    private String image_url;
    private String href;

    public String getImage_url() {
        return image_url;
    }

    public String getHref() {
        return href;
    }
}
