/*
 * Gives fragments a context captured on attach and forwards loading, permission and always-denied
 * calls to the host when it is a BaseFragmentActivity. With any other host those calls do nothing.
 * The fragment is its own PermissionListener, so subclasses override the grant and deny callbacks
 * they need.
 */
package com.belmemex.eshop.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.listeners.PermissionListener;
import com.brilelia.lib.foundation.event.EventBus;

/**
 * 所有 Fragment 的基类：mContext 为宿主 Activity，loading 与权限交给 BaseFragmentActivity
 */
public class BaseFragment extends Fragment implements PermissionListener {

    /**
     * Null until onAttach runs.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void showLoading(boolean coverScreen) {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).showLoading(coverScreen);
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).hideLoading();
        }
    }

    /**
     * The isRegistered check means repeated calls register this fragment only once;
     * destroyEventBus mirrors it, so either can be called when already in its target state.
     */
    public void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void destroyEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void requestPermission(String[] permissions, int requestCode, PermissionListener listener) {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).requestPermission(permissions, requestCode, listener);
        }
    }

    /**
     * Empty by default; subclasses override it to react to a granted requestCode.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {
    }

    @Override
    public void onPermissionsAlwaysDenied(int requestCode, String[] perms) {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).onPermissionsAlwaysDenied(requestCode, perms);
        }
    }
}
