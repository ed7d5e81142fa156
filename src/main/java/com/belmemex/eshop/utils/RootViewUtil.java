/*
 * Overlays a no-network view on an activity's content frame and removes it again, locating it by a
 * view tag so neither call needs a stored reference.
 */
package com.belmemex.eshop.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BaseFragmentActivity;

/**
 * 在 Activity 内容之上显示/隐藏无网络页，重试调用 BaseFragmentActivity.retryBusiness()
 */
public class RootViewUtil {
    private static final String TAG_NETWORKLESS = "networkless_view";

    public static void showNetworklessView(final Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // The tag lookup makes repeated show calls idempotent: at most one overlay exists per
        // activity.
        if (root == null || root.findViewWithTag(TAG_NETWORKLESS) != null) {
            return;
        }
        // attachToRoot is false so layout params come from root, while the explicit addView below
        // puts the view above the existing children.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_no_network, root, false);
        view.setTag(TAG_NETWORKLESS);
        // Being clickable, the overlay consumes touches so they do not reach the content
        // underneath.
        view.setClickable(true);
        view.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any other activity type retry does nothing, and the overlay stays until
                // hideNetworklessView removes it.
                if (activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).retryBusiness();
                }
            }
        });
        root.addView(view);
    }

    public static void hideNetworklessView(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        View view = root.findViewWithTag(TAG_NETWORKLESS);
        if (view != null) {
            root.removeView(view);
        }
    }
}
