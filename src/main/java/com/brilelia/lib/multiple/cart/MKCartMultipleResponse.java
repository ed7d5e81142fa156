/*
 * Models the cart response. The base response's payload is a ShopCart, which holds a per-shop list
 * of MKShopCart entries, a total count and an integer vip-purchase flag, all read and written
 * through plain accessors.
 */
package com.brilelia.lib.multiple.cart;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车的默认返回结构
 *
 */
public class MKCartMultipleResponse extends MKBaseResponse {
    private ShopCart data;

    /**
     * Overrides the base getData with the narrower ShopCart type, so callers need no cast.
     */
    @Override
    public ShopCart getData() {
        return data;
    }

    public void setData(ShopCart data) {
        this.data = data;
    }

    /**
     * Serializable, so a ShopCart can be passed whole wherever Java serialization is used; its
     * list elements must be serializable too.
     */
    public static class ShopCart implements Serializable {
        private List<MKShopCart> shop_cart_list;
        private int total_count;

        //是否能购买vip
        private int isVipPurchase;

        public List<MKShopCart> getShop_cart_list() {
            return shop_cart_list;
        }

        public void setShop_cart_list(List<MKShopCart> shop_cart_list) {
            this.shop_cart_list = shop_cart_list;
        }

        /**
         * The total is a separate field and is not computed from shop_cart_list here.
         */
        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public int getIsVipPurchase() {
            return isVipPurchase;
        }

        public void setIsVipPurchase(int isVipPurchase) {
            this.isVipPurchase = isVipPurchase;
        }
    }
}
