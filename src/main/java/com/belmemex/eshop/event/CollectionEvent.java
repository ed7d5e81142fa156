/*
 * Carries one public isSelect flag, set by the constructor and writable.
 */
package com.belmemex.eshop.event;

/**
 * 用于商品收藏界面的删除
 */
public class CollectionEvent {

    public CollectionEvent(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isSelect;
}
