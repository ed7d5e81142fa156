/*
 * Rush session tab holding its own id and name, plus the marketId used with the rush data and
 * start responses.
 */
package com.brilelia.lib.business.marketing.rush;

import java.io.Serializable;

/**
 * 秒杀场次：场次和它的活动 id（rushData、rushStart 的 marketId）
 */
public class MKRushTab implements Serializable {
    private long tabId;
    private String tabName;
    /**
     * Separate from tabId. Pass this one where a marketId is expected.
     */
    private long marketId;

    public long getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public long getMarketId() {
        return marketId;
    }
}
