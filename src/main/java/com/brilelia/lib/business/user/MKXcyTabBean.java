/*
 * One channel tab: a tab name and a tab url, both read-only Strings.
 */
package com.brilelia.lib.business.user;

import java.io.Serializable;

/**
 * 心聚心店频道
 */
public class MKXcyTabBean implements Serializable {
    private String tabname;
    private String taburl;

    public String getTabname() {
        return tabname;
    }

    public String getTaburl() {
        return taburl;
    }
}
