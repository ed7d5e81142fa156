/*
 * Base class for order-confirm row holders. `init` stores the context and view, binds fields with
 * ButterKnife, then calls the `initListener` hook. `setData` casts the row object to `T` and
 * passes it to `onBind`.
 */
package com.belmemex.eshop.adapter.orderconfirm;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.ButterKnife;

public abstract class OrderConfirmHolder<T> {

    protected Context context;

    protected T data;
    protected View mView;

    protected int position;

    public void init(Context context, View view) {
        this.context = context;
        mView = view;
        ButterKnife.bind(this, view);
        initListener();
    }

    protected void initListener() {
    }

    @CallSuper
    public void setData(Object object) {
        // The cast is unchecked, so a wrong row type fails only where `onBind` uses it.
        data = (T) object;
        onBind(data);
    }

    public void setPosition(int position) {
        this.position = position;

    }
    protected abstract void onBind(T data);
}
