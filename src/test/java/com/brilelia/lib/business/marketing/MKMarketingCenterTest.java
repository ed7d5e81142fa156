package com.brilelia.lib.business.marketing;

import static org.junit.Assert.assertEquals;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.ShopRule.Outcome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 秒杀 (job 33, no screen): the flash-sale calls reach the shop and come back successful. */
@RunWith(RobolectricTestRunner.class)
public class MKMarketingCenterTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void flashSaleTabsGoodsAndStartAreAnswered() {
        Outcome tabs = new Outcome(), goods = new Outcome(), start = new Outcome();
        MKMarketingCenter.rushTab(tabs);
        assertEquals("success", tabs.await().callback);
        MKMarketingCenter.rushData(1, 1, 601, goods);
        assertEquals("success", goods.await().callback);
        MKMarketingCenter.rushStart("100101", 601, start);
        assertEquals("success", start.await().callback);
    }
}
