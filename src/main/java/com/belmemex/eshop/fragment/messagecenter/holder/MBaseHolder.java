/*
 * Base class for the message-center holders. It holds the row view, the context and the current
 * message item, and turns a message URL into navigation. setData stores the item that the
 * subclasses' click handlers later read. openCouponDetail either opens the coupon detail screen
 * inside the host activity or hands the URL to Nav.
 */
package com.belmemex.eshop.fragment.messagecenter.holder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.View;

import com.brilelia.lib.business.message.MKMessageItem;
import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.fragment.messagecenter.MCCouponDetailFragment;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.UrlMatcher;

public class MBaseHolder {
    protected View mView;
    protected MKMessageItem data;
    protected Context context;

    public MBaseHolder(View view, Context context) {
        mView = view;
        this.context = context;
        // Injection runs here, so it happens before the body of any subclass constructor.
        InjectUtils.injectViews(this, view);
    }

    /**
     * Subclasses call this first, so that onClick later sees the item currently shown.
     */
    @CallSuper
    public void setData(MKMessageItem data) {
        this.data = data;
    }

    /**
     * 通过url获取couponId和couponNo
     *
     * @param str 传“couponId”或“couponNo”
     */
    public static String getCouponIdOrNoFromUrl(String url, String str) {
        // For example, "a?couponId=5&couponNo=A1" with "couponId" gives "5". Only the text after
        // the first '?' is searched. A pair with no '=' or an empty value is skipped and can end
        // in null. url must not be null.
        String[] s = url.split("\\?");
        if (s.length > 1 && s[1] != null) {
            String[] s1 = s[1].split("&");
            for (String s2 : s1) {
                String[] s21 = s2.split("=");
                if (s21 != null && s21.length > 1 && str.equals(s21[0])) {
                    return s21[1];
                }
            }
        }
        return null;
    }

    /**
     * 点击优惠券条目
     */
    protected void openCouponDetail(String url) {
        if (UrlMatcher.messageCenterCouponMatch(url)) {
            String couponId = getCouponIdOrNoFromUrl(url, "couponId");
            String couponNo = getCouponIdOrNoFromUrl(url, "couponNo");
            // The coupon screen needs both values, and context must then be a SecondActivity for
            // the cast. If either value is missing, Nav opens the URL instead. A string that is
            // neither a coupon link nor a URL does nothing.
            if (couponId != null && couponNo != null) {
                ((SecondActivity) context).changeFgt(MCCouponDetailFragment.getInstance(couponId, couponNo));
            } else {
                Nav.from(context).toUri(url);
            }
        } else if (UrlMatcher.isUrl(url)) {
            Nav.from(context).toUri(url);
        }
    }
}
