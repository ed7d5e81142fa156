/*
 * Base RecyclerView holder that binds ButterKnife fields in every constructor and keeps an
 * optional context, adapter and typed data item. setData stores the item with an unchecked cast
 * and calls the onBind hook only when the item is non-null, so subclasses fill their views in
 * onBind and a null item leaves the views as they were.
 */
package com.belmemex.eshop.adapter.bbsdetail;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseHolder<T> extends RecyclerView.ViewHolder {
    protected View mView;
    protected Context mContext;
    protected RecyclerView.Adapter<BaseHolder> mAdapter;
    protected T data;

    public BaseHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public BaseHolder(View view, Context context) {
        super(view);
        mView = view;
        mContext = context;
        ButterKnife.bind(this, view);
    }

    public BaseHolder(View view, Context context, RecyclerView.Adapter<BaseHolder> adapter) {
        super(view);
        mView = view;
        mContext = context;
        mAdapter = adapter;
        ButterKnife.bind(this, view);
    }

    /**
     * Holders built with the one-argument constructor get their context and adapter through this
     * call afterwards.
     */
    public void init(Context context, RecyclerView.Adapter<BaseHolder> adapter) {
        mContext = context;
        mAdapter = adapter;
    }

    @CallSuper
    public void setData(Object data) {
        // The cast is unchecked, so an item of the wrong type fails only once a subclass's onBind
        // receives it.
        this.data = (T) data;
        if (data != null) {
            onBind((T) data);
        }
    }

    protected void onBind(T t) {
    }

}
