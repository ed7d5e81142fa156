/*
 * Base class for shop home row holders: init stores the context and row view, injects annotated
 * child views from that view and then calls initListener, after which setData casts each row
 * object to T and passes it to onBind.
 */
package com.belmemex.eshop.adapter.shop;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.View;

import com.belmemex.eshop.utils.InjectUtils;

public abstract class ShopHomeHolder<T> {
    protected T data;
    protected Context context;
    protected View mView;
    protected int position;

    public void init(Context context, View view) {
        this.context = context;
        this.mView = view;
        InjectUtils.injectViews(this, view);
        initListener();
    }

    protected void initListener() {
    }

    @CallSuper
    public void setData(Object object) {
        this.data = (T) object;
        onBind(data);
    }

    /**
     * 为控件数据赋值
     */
    protected abstract void onBind(T data);

    public void setPosition(int position) {
        this.position = position;
    }
}
