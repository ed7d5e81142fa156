/*
 * Shows an information layout whose OK button closes the host activity.
 */
package com.belmemex.eshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.SecondActivity;

public class ProxyInfoFragment extends BaseFragment {


    @BindView(R.id.tv_ok)
    TextView tv_ok;

    private View mView;
    private SecondActivity activity;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_proxy_info, null);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a SecondActivity, or this cast throws ClassCastException.
        activity = (SecondActivity) getActivity();

    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Relies on activity having been set in onActivityCreated.
                activity.finish();
                break;
        }
    }
}
