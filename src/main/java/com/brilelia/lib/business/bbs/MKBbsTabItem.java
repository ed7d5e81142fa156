/*
 * Community channel tab: a read-only title and the href it points to.
 */
package com.brilelia.lib.business.bbs;

import java.io.Serializable;

/**
 * 社区频道
 */
public class MKBbsTabItem implements Serializable {
    private String title;
    private String href;

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }
}
