package com.brilelia.lib.business.marketing;

import static org.junit.Assert.assertEquals;

import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.base.MKBusinessListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 秒杀 (job 33, no screen): the flash-sale calls reach the shop and come back successful. */
@RunWith(RobolectricTestRunner.class)
public class MKMarketingCenterTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** Records "success" / "fail:code" / "error". */
    private static class Answer implements MKBusinessListener {
        String got;

        @Override
        public void onSuccess(MKBaseObject result) {
            got = "success";
        }

        @Override
        public void onFail(MKBaseObject result) {
            got = "fail:" + result.getCode();
        }

        @Override
        public void onError() {
            got = "error";
        }

        String await() {
            ShopRule.waitFor(() -> got != null);
            return got;
        }
    }

    @Test
    public void flashSaleTabsGoodsAndStartAreAnswered() {
        Answer tabs = new Answer(), goods = new Answer(), start = new Answer();
        MKMarketingCenter.rushTab(tabs);
        assertEquals("success", tabs.await());
        MKMarketingCenter.rushData(1, 1, 601, goods);
        assertEquals("success", goods.await());
        MKMarketingCenter.rushStart("100101", 601, start);
        assertEquals("success", start.await());
    }
}
