/*
 * Has no fields and an empty constructor; only its type matters.
 */
package com.belmemex.eshop.event;

/**
 * 绑定成功界面结束
 */
public class FinishBindActivityEvent {
    public FinishBindActivityEvent() {
    }
}
