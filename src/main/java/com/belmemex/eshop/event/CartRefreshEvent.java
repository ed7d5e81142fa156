/*
 * Carries one public isRefresh flag given to the constructor, still writable afterwards.
 */
package com.belmemex.eshop.event;

/**
 * 购物车中选择商品之后、删除商品之后和增减数量之后批量刷新
 */
public class CartRefreshEvent {
    /**
     * 是否进行刷新
     */
    public boolean isRefresh;

    public CartRefreshEvent (boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
