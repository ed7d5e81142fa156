/*
 * Response with the items of one rush session. The items reuse the general MKItem model rather
 * than a rush-specific type.
 */
package com.brilelia.lib.business.marketing.rush;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.item.get.MKItem;

import java.util.List;

/**
 * 秒杀数据：场次的商品，promotion_price 为秒杀价
 */
public class MKRushDataResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Null when the session returns no items.
         */
        private List<MKItem> item_list;

        public List<MKItem> getItem_list() {
            return item_list;
        }
    }
}
