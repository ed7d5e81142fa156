/*
 * Injects an item view's widgets into the holder, then calls initListener from the constructor,
 * before any subclass field initializers run.
 */
package com.belmemex.eshop.adapter;

import android.view.View;

import com.belmemex.eshop.utils.InjectUtils;

public abstract class MKViewHolder<T> {
    protected T data;

    public MKViewHolder(View itemView) {
        InjectUtils.injectViews(this, itemView);
        initListener();
    }

    protected abstract void initListener();

    protected void setData(T data){
        this.data = data;
    }

}
