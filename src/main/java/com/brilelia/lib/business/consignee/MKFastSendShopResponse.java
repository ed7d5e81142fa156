/*
 * Response listing ShopMiniList entries for fast-send shops. The list is declared as a concrete
 * ArrayList rather than a List.
 */
package com.brilelia.lib.business.consignee;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.ArrayList;

/**
 * 速发门店
 */
public class MKFastSendShopResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private ArrayList<ShopMiniList> shopMiniList;

        public ArrayList<ShopMiniList> getShopMiniList() {
            return shopMiniList;
        }
    }
}
