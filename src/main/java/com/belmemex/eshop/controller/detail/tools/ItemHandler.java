/*
 * Delivers item-detail results to DetailActivity on the looper's thread. It dispatches on msg.what
 * to the matching setter and casts msg.obj to that kind's type. The activity is held only through
 * a weak reference, so a queued message does not keep it alive. Messages that arrive after the
 * activity is collected or while it is finishing are dropped, and unrecognised codes are ignored.
 */
package com.belmemex.eshop.controller.detail.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brilelia.lib.business.item.get.MKItemBasic;
import com.brilelia.lib.business.item.get.MKItemComment;
import com.brilelia.lib.business.item.get.MKItemCoupon;
import com.brilelia.lib.business.item.get.MKItemMarketBase;
import com.brilelia.lib.business.item.get.MKItemSkuBean;
import com.brilelia.lib.business.item.get.MKItemSuggest;
import com.belmemex.eshop.activity.DetailActivity;

import java.lang.ref.WeakReference;

/**
 * Handler防内存泄露
 */
public class ItemHandler extends Handler {

    /**
     * Weak so that pending messages in the looper's queue do not prevent the activity from being
     * garbage-collected.
     */
    private final WeakReference<DetailActivity> mActivity;

    public ItemHandler(Looper looper, DetailActivity activity) {
        super(looper);
        mActivity = new WeakReference<DetailActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // Checks the referent for null before calling isFinishing, so a collected activity is
        // skipped instead of causing a null dereference.
        if (mActivity.get() == null || mActivity.get().isFinishing()) {
            return;
        }
        switch (msg.what) {
            case DetailActivity.MSG_WHAT_BASIC:
                // A null obj is still passed on, as null, so each recognised message reaches its
                // setter whether or not it carries data.
                if (msg.obj != null) {
                    mActivity.get().setBasicData((MKItemBasic) msg.obj);
                } else {
                    mActivity.get().setBasicData(null);
                }
                break;
            case DetailActivity.MSG_WHAT_MARKET:
                if (msg.obj != null) {
                    mActivity.get().setMarketData((MKItemMarketBase) msg.obj);
                } else {
                    mActivity.get().setMarketData(null);
                }
                break;
            case DetailActivity.MSG_WHAT_SUGGEST:
                if (msg.obj != null) {
                    mActivity.get().setSuggestData((MKItemSuggest) msg.obj);
                } else {
                    mActivity.get().setSuggestData(null);
                }
                break;
            case DetailActivity.MSG_WHAT_COMMENT:
                if (msg.obj != null) {
                    mActivity.get().setCommentData((MKItemComment) msg.obj);
                } else {
                    mActivity.get().setCommentData(null);
                }
                break;
            case DetailActivity.MSG_WHAT_SKU:
                if (msg.obj != null) {
                    mActivity.get().setSkuData((MKItemSkuBean) msg.obj);
                } else {
                    mActivity.get().setSkuData(null);
                }
                break;
            case DetailActivity.MSG_WHAT_COUPON:
                if (msg.obj != null) {
                    mActivity.get().setCouponData((MKItemCoupon) msg.obj);
                } else {
                    mActivity.get().setCouponData(null);
                }
                break;
        }
    }


}
