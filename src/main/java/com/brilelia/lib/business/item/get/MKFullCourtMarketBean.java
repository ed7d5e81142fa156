/*
 * Store-wide promotion: its name and the item uids it applies to. Membership is checked against
 * item_uids, which may be null.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;
import java.util.List;

/**
 * 全场营销
 */
public class MKFullCourtMarketBean implements Serializable {
    private String market_name;
    private List<String> item_uids;

    public String getMarket_name() {
        return market_name;
    }

    public List<String> getItem_uids() {
        return item_uids;
    }
}
