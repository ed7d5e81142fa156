/*
 * Holds one suggested word. The field is named hotWords, but it is read and written through
 * getKeyword and setKeyword.
 */
package com.brilelia.lib.business.search;

import java.io.Serializable;

/**
 * 搜索推荐关键字实体对象
 */
public class RecommendSearch implements Serializable {
    private String hotWords;        //推荐关键字

    public String getKeyword() {
        return hotWords;
    }

    public void setKeyword(String hotWords) {
        this.hotWords = hotWords;
    }
}
