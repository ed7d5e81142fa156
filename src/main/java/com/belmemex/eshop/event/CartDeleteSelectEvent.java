/*
 * Wraps a single isDelete flag, passed to the constructor and publicly writable.
 */
package com.belmemex.eshop.event;

/**
 * 购物车删除选中项的消息
 */
public class CartDeleteSelectEvent {
    /**
     * 事件是否是删除
     */
    public boolean isDelete;

    public CartDeleteSelectEvent (boolean isDelete) {
        this.isDelete = isDelete;
    }
}
