/*
 * Shows the coupon popup after login: a global flag decides whether it is due, and the response
 * supplies coupon names and a style that picks which dialog appears.
 */
package com.belmemex.eshop.utils;

import android.app.Activity;

import com.belmemex.eshop.custom.ShowCouponListDialog;
import com.belmemex.eshop.custom.ShowPhotoDialog;
import com.belmemex.eshop.listeners.BusinessListener;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.order.add.MKCheckOrderDetailMarketingResponse;
import com.brilelia.lib.business.user.MKUserCenter;

import java.util.List;

/**
 * 登录/注册后的送券弹框（与详情页购买前的弹框同一接口）
 */
public class ShowLoginCouponDialogUtil {

    /**
     * 需要弹时才请求（needShowLoginCoupon）
     */
    public static void showLoginCouponDialog(Activity activity) {
        // With the flag false no request is made at all.
        if (BrileliaLib.needShowLoginCoupon) {
            showLoginCouponDialogAtOnce(activity);
        }
    }

    /**
     * 直接请求并弹框，弹过后清掉标记
     */
    public static void showLoginCouponDialogAtOnce(final Activity activity) {
        if (activity == null || !MKUserCenter.isLogin()) {
            return;
        }
        // Both flags are cleared before the request, so a failed or empty response still counts as
        // shown and showLoginCouponDialog will not request again.
        BrileliaLib.needShowLoginCoupon = false;
        BrileliaLib.ignoreLoginCoupon = false;
        MKUserCenter.getUserCouponPop(new BusinessListener(activity) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKCheckOrderDetailMarketingResponse response = (MKCheckOrderDetailMarketingResponse) baseObject;
                // isFinishing keeps a dialog from being attached to a closing activity, which
                // would fail with a window token error.
                if (activity.isFinishing() || response == null || response.getData() == null) {
                    return;
                }
                List<MKCheckOrderDetailMarketingResponse.CouponDes> names = response.getData().getSendCouponNames();
                if (names != null && names.size() > 0) {
                    // Style "2" lists the coupon names and "1" shows a photo dialog without them;
                    // any other style, or an empty list, shows nothing.
                    if ("2".equals(response.getData().getStyle())) {
                        new ShowCouponListDialog(activity).show(names);
                    } else if ("1".equals(response.getData().getStyle())) {
                        new ShowPhotoDialog(activity).show();
                    }
                }
            }
        });
    }
}
