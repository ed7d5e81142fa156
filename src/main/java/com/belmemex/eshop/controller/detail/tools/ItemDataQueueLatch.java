/*
 * Single-count CountDownLatch that carries the item uid it was created for and a result slot,
 * which a callback fills before counting down.
 */
package com.belmemex.eshop.controller.detail.tools;

import java.util.concurrent.CountDownLatch;

/**
 * 倒数计数
 */
public class ItemDataQueueLatch<T> extends CountDownLatch {

    private String item_uid;
    private T data;

    public ItemDataQueueLatch(String item_uid) {
        super(1);
        this.item_uid = item_uid;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
