/*
 * Chains the three flash-sale calls of MKMarketingCenter against the shop server. rushTab gives
 * the tab whose tabId and marketId feed rushData, and the first item of that list feeds rushStart.
 * Each call reports through its own Outcome: after await, callback names the branch taken and
 * object holds the response to cast.
 */
package com.brilelia.lib.business.marketing;

import static org.junit.Assert.assertEquals;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.ShopRule.Outcome;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.marketing.rush.MKRushDataResponse;
import com.brilelia.lib.business.marketing.rush.MKRushStartResponse;
import com.brilelia.lib.business.marketing.rush.MKRushTab;
import com.brilelia.lib.business.marketing.rush.MKRushTabResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 秒杀 (no screen): a sale's tabs, the goods of a tab at their rush price, and a rush buy of one of them. */
@RunWith(RobolectricTestRunner.class)
public class MKMarketingCenterTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void flashSaleTabsGoodsAndStartComeBackAndUnknownGoodsAreRefused() {
        Outcome tabs = new Outcome(), goods = new Outcome(), start = new Outcome(), unknown = new Outcome();
        MKMarketingCenter.rushTab(tabs);
        assertEquals("success", tabs.await().callback);
        MKRushTab tab = ((MKRushTabResponse) tabs.object).getData().getTabList().get(0);
        assertEquals("10:00场", tab.getTabName());

        MKMarketingCenter.rushData(tab.getTabId(), 1, tab.getMarketId(), goods);
        assertEquals("success", goods.await().callback);
        MKItem item = ((MKRushDataResponse) goods.object).getData().getItem_list().get(0);
        assertEquals(1, ((MKRushDataResponse) goods.object).getData().getItem_list().size());
        assertEquals("花王纸尿裤M码", item.getItem_name());
        // 9900 is the promotion price, which rushStart must echo as the rush price for the same
        // goods.
        assertEquals(9900, item.getPromotion_price());

        MKMarketingCenter.rushStart(item.getGoodsId(), tab.getMarketId(), start);
        assertEquals("success", start.await().callback);
        MKRushStartResponse.Data started = ((MKRushStartResponse) start.object).getData();
        assertEquals(item.getGoodsId(), started.getProductId());
        assertEquals(9900, started.getRushPrice());

        // An id outside the sale reaches the fail branch, not error: the shop answers, but
        // refuses.
        MKMarketingCenter.rushStart("100101", tab.getMarketId(), unknown); // not in the flash sale
        assertEquals("fail", unknown.await().callback);
    }
}
