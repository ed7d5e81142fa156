/*
 * Parsed reply for the store list request that MKStoreCenter.getStoreList sends through
 * parseModel. getData returns a Data that holds two image URL strings and a list of ShopMiniList
 * entries, all exposed through plain accessors.
 */
package com.brilelia.lib.business.shop;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.consignee.ShopMiniList;

import java.util.List;

public class MKStoreGetListResponse extends MKBaseResponse {
    @Override
    public Data getData() {
        return data;
    }
    private Data data;
    public class Data{
        private String page_image_url;
        private String pick_image_url;

        public String getPick_image_url() {
            return pick_image_url;
        }

        public void setPick_image_url(String pick_image_url) {
            this.pick_image_url = pick_image_url;
        }

        public String getPage_image_url() {
            return page_image_url;
        }

        public void setPage_image_url(String page_image_url) {
            this.page_image_url = page_image_url;
        }

        public List<ShopMiniList> getShopMiniList() {
            return shopMiniList;
        }

        public void setShopMiniList(List<ShopMiniList> shopMiniList) {
            this.shopMiniList = shopMiniList;
        }

        /**
         * Null unless the reply or the setter supplies it; unlike the lists in MKCartItem, it has
         * no empty-list default.
         */
        private List<ShopMiniList> shopMiniList;
    }
}
