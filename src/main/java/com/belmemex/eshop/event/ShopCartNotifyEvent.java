/*
 * Pairs a string tag with an int count, both public and set together.
 */
package com.belmemex.eshop.event;

/**
 * 更新购物车：购物车数量
 */
public class ShopCartNotifyEvent {
    public String tag;
    public int num;

    public ShopCartNotifyEvent (String tag, int num) {
        this.tag = tag;
        this.num = num;
    }

}
