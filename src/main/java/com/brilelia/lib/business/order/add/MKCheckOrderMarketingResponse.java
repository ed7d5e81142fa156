/*
 * Models an order marketing reply whose data is only a list of goods name strings. Other code can
 * only read that list.
 */
package com.brilelia.lib.business.order.add;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 订单营销商品
 */
public class MKCheckOrderMarketingResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private List<String> goodsNames;

        public List<String> getGoodsNames() {
            return goodsNames;
        }
    }
}
