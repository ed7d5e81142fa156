/*
 * Wraps one hot search term in a single read-only String field.
 */
package com.brilelia.lib.business.search;

import java.io.Serializable;

/**
 * 热门搜索词
 */
public class HotSearch implements Serializable {
    private String hotSearch;

    public String getHotSearch() {
        return hotSearch;
    }
}
