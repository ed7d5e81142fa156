/*
 * Reply to the collected-shop list request. It holds a page of MKShopDetail entries and a total
 * count, both inside the inner ShopListResponse that getData returns.
 */
package com.brilelia.lib.multiple.shop;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.multiple.shop.detail.MKShopDetail;

import java.util.List;

public class MKShopCollectionListResponse extends MKBaseResponse {

    private ShopListResponse data;

    /**
     * Narrows the base getData return type to ShopListResponse, so callers need no cast.
     */
    @Override
    public ShopListResponse getData() {
        return data;
    }

    public void setData(ShopListResponse data) {
        this.data = data;
    }

    /**
     * Non-static inner class with package-private fields; total_count is stored apart from
     * shop_list, so nothing here makes it equal the list's size.
     */
    public class ShopListResponse {
        List<MKShopDetail> shop_list;

        int total_count;

        public List<MKShopDetail> getShop_list() {
            return shop_list;
        }

        public void setShop_list(List<MKShopDetail> shop_list) {
            this.shop_list = shop_list;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }
    }
}
