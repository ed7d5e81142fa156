/*
 * Group-buying tab: a long tabId and a tabName.
 */
package com.brilelia.lib.business.marketing.groupBuying;

import java.io.Serializable;

/**
 * 拼团分类
 */
public class MKSpellGroupTab implements Serializable {
    private long tabId;
    private String tabName;

    public long getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }
}
