package com.belmemex.eshop.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.ShareDialog;
import com.belmemex.eshop.custom.ShowPermissionDialog;
import com.belmemex.eshop.listeners.PermissionListener;
import com.belmemex.eshop.utils.PermissionUtil;
import com.brilelia.lib.business.share.ShareInfo;
import com.brilelia.lib.foundation.event.EventBus;

/**
 * 所有 Activity 的基类：mContext、Fragment 切换、loading 遮罩、EventBus、运行时权限、分享弹框
 */
public class BaseFragmentActivity extends FragmentActivity implements PermissionListener {

    protected Context mContext;
    protected Fragment currentFragment;

    private View loadingView;
    private PermissionUtil permissionUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        // 有的子类只写了 onEventMainThread、没有调用 initEventBus（如 OrderConfirmActivity）
        initEventBus(this);
    }

    @Override
    protected void onDestroy() {
        // 有的子类没有调用 destroyEventBus
        destroyEventBus(this);
        super.onDestroy();
    }

    /**
     * 切换 Fragment：隐藏当前的，已添加的直接显示，否则添加
     */
    public void changeFragment(int containerId, Fragment fragment) {
        changeFragment(containerId, fragment, null);
    }

    public void changeFragment(int containerId, Fragment fragment, String tag) {
        if (fragment == null || fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * 显示loading窗口
     *
     * @param coverScreen 是否遮住整个屏幕（拦截点击）
     */
    public void showLoading(boolean coverScreen) {
        FrameLayout root = (FrameLayout) findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        if (loadingView == null) {
            loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null);
        }
        loadingView.findViewById(R.id.cover).setVisibility(coverScreen ? View.VISIBLE : View.GONE);
        root.removeView(loadingView);
        root.addView(loadingView);
    }

    /**
     * 隐藏loading窗口
     */
    public void hideLoading() {
        if (loadingView != null && loadingView.getParent() != null) {
            ((FrameLayout) loadingView.getParent()).removeView(loadingView);
        }
    }

    public boolean isLoading() {
        return loadingView != null && loadingView.getParent() != null;
    }

    public void initEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void destroyEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 申请权限，结果回调本 Activity
     */
    public void requestPermission(String[] permissions, int requestCode) {
        requestPermission(permissions, requestCode, this);
    }

    public void requestPermission(String[] permissions, int requestCode, PermissionListener listener) {
        permissionUtil = new PermissionUtil(this, listener);
        permissionUtil.checkPermission(permissions, requestCode);
    }

    /**
     * PermissionUtil 调用：向系统申请还没有的权限
     */
    public void onRequestPermissions(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionUtil != null) {
            permissionUtil.onRequestResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {
    }

    /**
     * 权限被永久拒绝：提示去设置里打开
     */
    @Override
    public void onPermissionsAlwaysDenied(int requestCode, String[] perms) {
        new ShowPermissionDialog(this).show(perms);
    }

    /**
     * 无网络页面的重试，子类按需重写
     */
    public boolean retryBusiness() {
        return false;
    }

    /**
     * 普通分享
     */
    public void showShare(String title, String content, String url, String imageUrl) {
        new ShareDialog(this).showWithShare(title, content, url, imageUrl, null);
    }

    public void showShare(String title, String content, String url, String imageUrl, String couponDesc) {
        if (couponDesc == null || couponDesc.length() == 0) {
            showShare(title, content, url, imageUrl);
        } else {
            showMoreDialogWithShare(title, content, url, imageUrl, couponDesc);
        }
    }

    public void showShare(ShareInfo shareInfo) {
        new ShareDialog(this).showWithShare(shareInfo);
    }

    /**
     * 分销商分享
     */
    public void showShareSaler(String title, String content, String url, String imageUrl, String tip) {
        new ShareDialog(this).showShareActivitySaler(title, content, url, imageUrl, tip);
    }

    public void showShareSaler(String title, String content, String url, String imageUrl, String tip, ShareDialog.QrCodeDialogListener listener) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setQrCodeDialogListener(listener);
        dialog.showShareActivitySaler(title, content, url, imageUrl, tip);
    }

    /**
     * 带优惠券说明的分享
     */
    public void showMoreDialogWithShare(String title, String content, String url, String imageUrl, String couponDesc) {
        new ShareDialog(this).showShareActivity(title, content, url, imageUrl, couponDesc);
    }
}
