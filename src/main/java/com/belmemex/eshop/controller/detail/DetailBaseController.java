/*
 * Base for detail-page sections. A subclass supplies a layout id, binds its views in onCreatedView
 * and renders data in onBindView. attachRoot must run before fillData, because fillData reads
 * mView. fillData stores the data and posts the binding to the UI thread, first revealing a
 * section that was attached hidden. EventBus helpers register the controller at most once, and
 * onDestroy unregisters it.
 */
package com.belmemex.eshop.controller.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilelia.lib.foundation.event.EventBus;
import com.belmemex.eshop.activity.DetailActivity;

public abstract class DetailBaseController<T> {

    protected abstract void onBindView(T t);

    /**
     * 加载view的id
     *
     * @return layoutId
     */
    protected abstract int resLayoutId();

    protected abstract void onCreatedView(View view);

    private View mView;

    private DetailActivity mActivity;

    private T mData;

    public DetailBaseController(DetailActivity activity) {
        mActivity = activity;
    }

    /**
     * attach root view to parent
     *
     * @param root parent
     */
    public void attachRoot(ViewGroup root) {
        attachRoot(root, true);
    }

    /**
     * if not visible, the view stays hidden until data is filled
     */
    public void attachRoot(ViewGroup root, boolean isVisible) {
        int layoutId = resLayoutId();
        // A layout id of zero or less fails fast instead of inflating.
        if (layoutId <= 0) {
            throw new IllegalStateException("Please check your layout id in resLayoutId() method");
        }
        // Inflated against root only for its layout params and added explicitly; onCreatedView
        // then sees a view that is already attached.
        mView = LayoutInflater.from(mActivity).inflate(layoutId, root, false);
        mView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        root.addView(mView);
        onCreatedView(mView);
    }

    public void removeFromRoot(ViewGroup root) {
        root.removeView(mView);
    }

    /**
     * 填充数据到view里边
     */
    public void fillData(final T data) {
        // Stored before the post, so getData returns the new value even before onBindView runs.
        mData = data;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mView.getVisibility() == View.GONE) {
                    mView.setVisibility(View.VISIBLE);
                }
                onBindView(data);
            }
        });
    }

    public DetailActivity getActivity() {
        return mActivity;
    }

    public View getView() {
        return mView;
    }

    public T getData() {
        return mData;
    }

    protected void initEventBus() {
        // The guard keeps repeated calls from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void destroyEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onDestroy() {
        destroyEventBus();
    }
}
