/*
 * Has no fields and an empty constructor; the type is the signal.
 */
package com.belmemex.eshop.event;

/**
 * 微信支付通知
 */
public class MessagePayOutEvent {

    public MessagePayOutEvent() {
    }
}
