/*
 * Wraps one flag, set at construction and exposed as a public field.
 */
package com.belmemex.eshop.event;

/**
 * 购物车删除商品的消息
 */
public class CartDeleteGoodEvent {
    /**
     * 事件是否是删除
     */
    public boolean isDelete;

    public CartDeleteGoodEvent (boolean isDelete) {
        this.isDelete = isDelete;
    }
}
