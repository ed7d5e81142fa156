/*
 * Result of starting a rush purchase, holding the productId, marketId, rushPrice and remainNumber.
 */
package com.brilelia.lib.business.marketing.rush;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 秒杀开始：抢购的规格、活动、秒杀价和剩余库存
 */
public class MKRushStartResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private String productId;
        /**
         * A long, matching MKRushTab.getMarketId, so a tab's id can be compared with it directly.
         */
        private long marketId;
        private long rushPrice;
        /**
         * A long here, unlike the int remainNumber in MKSpellGroupItem. Both price and stock
         * default to 0 when absent.
         */
        private long remainNumber;

        public String getProductId() {
            return productId;
        }

        public long getMarketId() {
            return marketId;
        }

        public long getRushPrice() {
            return rushPrice;
        }

        public long getRemainNumber() {
            return remainNumber;
        }
    }
}
