/*
 * Wraps a single int count, set by the constructor as a public field.
 */
package com.belmemex.eshop.event;

/**
 * 更新小红点
 */
public class MessageNumEvent {
    public int msgNum;

    public MessageNumEvent(int msgNum) {
        this.msgNum = msgNum;
    }
}
