/*
 * Has no fields and an empty constructor; only its type matters.
 */
package com.belmemex.eshop.event;

/**
 * 确认订单的事件,在线支付成功也会触发,删除购物车里面选择商品,刷新订单列表
 */
public class OrderConfirmEvent {

    public OrderConfirmEvent() {
    }
}
