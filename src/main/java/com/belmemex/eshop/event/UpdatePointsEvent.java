/*
 * Has no fields and an empty constructor; the type alone is the signal.
 */
package com.belmemex.eshop.event;

/**
 * 积分商品兑换成功后，更新账户余额通知首页“我的”刷新界面
 */
public class UpdatePointsEvent {

    public UpdatePointsEvent() {
    }
}
