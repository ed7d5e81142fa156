/*
 * Advertisement pairing an image with the link it points to.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

/**
 * 广告
 */
public class MkAdvRecordBean implements Serializable {
    private String advImg;
    private String link;

    public String getAdvImg() {
        return advImg;
    }

    public String getLink() {
        return link;
    }
}
