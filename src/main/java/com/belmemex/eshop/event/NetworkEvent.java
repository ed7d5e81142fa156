/*
 * Wraps one availability flag, set at construction and exposed publicly.
 */
package com.belmemex.eshop.event;

/**
 * 网络状态监听
 */
public class NetworkEvent {
    /**
     * 是否可用
     */
    public boolean isAviliable;

    public NetworkEvent (boolean isAviliable) {
        this.isAviliable = isAviliable;
    }
}
