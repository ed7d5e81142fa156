/*
 * Notice that holds only its content text.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

/**
 * 公告
 */
public class MkNoticeBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
