/*
 * Process-wide event bus built on the greenrobot base class and reached through a lazily created
 * singleton. Its register swallows the exception thrown for objects that have no subscriber
 * methods.
 */
package com.brilelia.lib.foundation.event;

/**
 * 事件总线，即 greenrobot EventBus 2.4：订阅方法按名字识别
 * （onEvent / onEventMainThread / onEventBackgroundThread / onEventAsync）。
 */
public class EventBus extends de.greenrobot.event.EventBus {
    private static volatile EventBus defaultInstance;

    public static EventBus getDefault() {
        // Double-checked locking: the volatile field ensures other threads see the instance only
        // after it is fully built.
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 页面不论有没有 onEvent 方法都会注册（如 RegisterActivity 调 initEventBus）：没有时不订阅，也不报错。
     */
    @Override
    public void register(Object subscriber) {
        // Any other failure from the base class still propagates; only EventBusException is
        // absorbed.
        try {
            super.register(subscriber);
        } catch (de.greenrobot.event.EventBusException noOnEventMethod) {
            // 没有可接收事件的方法：什么也不订阅
        }
    }
}
