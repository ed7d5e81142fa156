/*
 * Lazily creates one shared fixed pool of six threads and one HandlerThread named "item_data".
 * Both getters are synchronized on the class, so concurrent first calls still create a single
 * instance of each.
 */
package com.belmemex.eshop.controller.detail.tools;

import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 商品详情并行加载用的线程池，以及 ItemHandler 所在的后台线程
 */
public class ItemDataThreadPool {

    private static ExecutorService executor;
    private static HandlerThread handlerThread;

    public static synchronized ExecutorService get() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(6);
        }
        return executor;
    }

    public static synchronized HandlerThread getHandlerThread() {
        // A thread that has quit is replaced, so callers always get a started thread whose looper
        // can serve handlers.
        if (handlerThread == null || !handlerThread.isAlive()) {
            handlerThread = new HandlerThread("item_data");
            handlerThread.start();
        }
        return handlerThread;
    }
}
