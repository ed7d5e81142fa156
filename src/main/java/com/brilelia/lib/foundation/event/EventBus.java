package com.brilelia.lib.foundation.event;

/**
 * 事件总线，即 greenrobot EventBus 2.4：订阅方法按名字识别
 * （onEvent / onEventMainThread / onEventBackgroundThread / onEventAsync）。
 */
public class EventBus extends de.greenrobot.event.EventBus {
    private static volatile EventBus defaultInstance;

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }
}
