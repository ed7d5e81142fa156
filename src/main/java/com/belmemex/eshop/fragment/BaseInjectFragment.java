/*
 * Base fragment that inflates the layout id from provideLayoutId(), fills annotated view fields
 * through InjectUtils, then hands over to initViews(), so subclasses supply only a layout and
 * setup code.
 */
package com.belmemex.eshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmemex.eshop.utils.InjectUtils;

/**
 * 利用Java注解
 */
public abstract class BaseInjectFragment extends BaseFragment {

    protected View mView;

    protected Activity activity;

    /**
     * 初始化布局Id
     */
    protected abstract int provideLayoutId();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mView = inflater.inflate(provideLayoutId(), null);
        activity = getActivity();

        // Injection runs before initViews() so the subclass's view fields are filled when its
        // setup code reads them.
        InjectUtils.injectViews(this, mView);
        initViews();
        return mView;
    }

    /**
     * 初始化views
     */
    protected abstract void initViews();

}
