/*
 * Fetches up to six kinds of item-detail data in the background and lets callers block until each
 * result arrives. loadAll first calls cancelAll to release and drop the earlier latches. Each
 * requested httpX method then stores a fresh one-count latch, tagged with the item uid, in that
 * kind's field and starts the network call. Its callback fills the latch and counts it down only
 * while the field holds a latch with the same uid. The matching getX reads the field once, waits
 * up to TIME_OUT_SEC seconds, and returns the data only if that latch is still current and tagged
 * with the asked uid, otherwise null; so loadAll must run before a getter can return anything but
 * null.
 */
package com.belmemex.eshop.controller.detail.tools;

import android.text.TextUtils;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItemBasic;
import com.brilelia.lib.business.item.get.MKItemBasicResponse;
import com.brilelia.lib.business.item.get.MKItemComment;
import com.brilelia.lib.business.item.get.MKItemCommentResponse;
import com.brilelia.lib.business.item.get.MKItemCoupon;
import com.brilelia.lib.business.item.get.MKItemCouponResponse;
import com.brilelia.lib.business.item.get.MKItemMarketBase;
import com.brilelia.lib.business.item.get.MKItemMarketResponse;
import com.brilelia.lib.business.item.get.MKItemSkuBean;
import com.brilelia.lib.business.item.get.MKItemSkuResponse;
import com.brilelia.lib.business.item.get.MKItemSuggest;
import com.brilelia.lib.business.item.get.MKItemSuggestResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.CountlyUtil;

import java.util.concurrent.TimeUnit;

/**
 * 详情接口队列控制
 */
public class ItemDataQueue {
    /**
     * Upper bound in seconds for each getter's wait; when it runs out the getter still returns
     * whatever data the latch holds, which is null if no callback has filled it.
     */
    private final static int TIME_OUT_SEC = 30;
    /**
     * Lazily created shared instance, only handed out through the synchronized get().
     */
    private static ItemDataQueue itemDataQueue;
    /**
     * One latch per kind of data, null when none is pending; volatile so a latch written by
     * loadAll, cancelAll or a callback is seen by a getter waiting on another thread.
     */
    private volatile ItemDataQueueLatch<MKItemBasic> countDownLatchBasic;
    private volatile ItemDataQueueLatch<MKItemMarketBase> countDownLatchMarket;
    private volatile ItemDataQueueLatch<MKItemSuggest> countDownLatchSuggest;
    private volatile ItemDataQueueLatch<MKItemComment> countDownLatchComment;
    private volatile ItemDataQueueLatch<MKItemSkuBean> countDownLatchSku;
    private volatile ItemDataQueueLatch<MKItemCoupon> countDownLatchCoupon;

    /**
     * Synchronized so two threads calling this first at the same time cannot create two instances.
     */
    public synchronized static ItemDataQueue get() {
        if (itemDataQueue == null) {
            itemDataQueue = new ItemDataQueue();
        }
        return itemDataQueue;
    }

    /**
     * 异步取消之前的请求，重新加载相关数据
     *
     * @param item_uid
     */
    public void loadAll(final String item_uid, final int... objTypes) {
        // Cancelling first wakes getters still blocked on the previous item's latches, and those
        // getters then return null because the fields no longer refer to their latches.
        cancelAll();
        // A null or empty objTypes makes this call a pure cancel.
        if (objTypes != null) {
            // Unknown type codes are skipped; the codes are the msg.what values handled by
            // ItemHandler. A duplicate code starts a second request and replaces that
            // kind's latch.
            for (int objType : objTypes) {
                switch (objType) {
                    case DetailActivity.MSG_WHAT_BASIC:
                        httpBasic(item_uid);
                        break;
                    case DetailActivity.MSG_WHAT_MARKET:
                        httpMarket(item_uid);
                        break;
                    case DetailActivity.MSG_WHAT_SUGGEST:
                        httpSuggest(item_uid);
                        break;
                    case DetailActivity.MSG_WHAT_COMMENT:
                        httpComment(item_uid);
                        break;
                    case DetailActivity.MSG_WHAT_SKU:
                        httpSku(item_uid);
                        break;
                    case DetailActivity.MSG_WHAT_COUPON:
                        httpCoupon(item_uid);
                        break;
                }
            }
        }
    }

    /**
     * 异步取消之前的请求
     */
    public void cancelAll() {
        // Each latch is counted down before its field is cleared, so a blocked getter wakes at
        // once rather than waiting out the timeout; counting down a latch already at zero does
        // nothing, and later callbacks find the field null and drop their result.
        if (countDownLatchBasic != null) {
            countDownLatchBasic.countDown();
            countDownLatchBasic = null;
        }
        if (countDownLatchMarket != null) {
            countDownLatchMarket.countDown();
            countDownLatchMarket = null;
        }
        if (countDownLatchSuggest != null) {
            countDownLatchSuggest.countDown();
            countDownLatchSuggest = null;
        }
        if (countDownLatchComment != null) {
            countDownLatchComment.countDown();
            countDownLatchComment = null;
        }
        if (countDownLatchSku != null) {
            countDownLatchSku.countDown();
            countDownLatchSku = null;
        }
        if (countDownLatchCoupon != null) {
            countDownLatchCoupon.countDown();
            countDownLatchCoupon = null;
        }
    }

    /**
     * The latch is stored before the request starts, so a getBasic call made right after loadAll
     * finds it and waits instead of returning null.
     */
    private void httpBasic(final String item_uid) {
        countDownLatchBasic = new ItemDataQueueLatch<MKItemBasic>(item_uid);
        MKItemCenter.getItemBasic(CountlyUtil.getSceneId(), item_uid, new BusinessListener(null) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // The guard drops a response once cancelAll has cleared the field or a latch for
                // another uid has replaced it.
                if (countDownLatchBasic != null && TextUtils.equals(countDownLatchBasic.getItem_uid(), item_uid)) {
                    // The data is set before countDown; a CountDownLatch makes writes before
                    // countDown visible to a thread returning from await, so the getter sees the
                    // value.
                    countDownLatchBasic.setData(((MKItemBasicResponse) baseObject).getData());
                    countDownLatchBasic.countDown();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // On failure no data is set, and the waiter is released at once with a null
                // result.
                if (countDownLatchBasic != null && TextUtils.equals(countDownLatchBasic.getItem_uid(), item_uid)) {
                    countDownLatchBasic.countDown();
                }
            }

            @Override
            public void onError() {
                if (countDownLatchBasic != null && TextUtils.equals(countDownLatchBasic.getItem_uid(), item_uid)) {
                    countDownLatchBasic.countDown();
                }
            }
        });
    }

    /**
     * Returns the basic data for item_uid, blocking until the callback releases the latch,
     * cancelAll releases it, or the timeout passes. Example: loadAll("A") then getBasic("A") on a
     * worker thread; if loadAll("B") runs meanwhile, cancelAll releases A's latch, the field now
     * holds B's latch, the identity check fails and null is returned.
     */
    public MKItemBasic getBasic(final String item_uid) {
        // The field is read once into a local, so the wait and the checks after it refer to the
        // same latch even if the field changes in between.
        final ItemDataQueueLatch<MKItemBasic> latch = countDownLatchBasic;
        if (latch == null) {
            return null;
        }
        try {
            // The boolean result of await is ignored; a timeout falls through to the same check as
            // a normal release.
            latch.await(TIME_OUT_SEC, TimeUnit.SECONDS);
            // The identity check rejects a latch that was cancelled or replaced while waiting; the
            // uid check rejects a caller asking for a different item than the one loaded.
            if (latch == countDownLatchBasic && TextUtils.equals(latch.getItem_uid(), item_uid)) {
                return latch.getData();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the other kinds, every outcome here stores a non-null MKItemMarketBase, so the getter
     * can tell a failed call from a missing one by the object's API-success flag.
     */
    private void httpMarket(final String item_uid) {
        countDownLatchMarket = new ItemDataQueueLatch<MKItemMarketBase>(item_uid);
        MKItemCenter.getItemMarket(item_uid, new BusinessListener(null) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                if (countDownLatchMarket != null && TextUtils.equals(countDownLatchMarket.getItem_uid(), item_uid)) {
                    // The response data is wrapped in a new MKItemMarketBase rather than stored
                    // directly.
                    MKItemMarketBase mkItemMarketBase = new MKItemMarketBase();
                    mkItemMarketBase.setMkItemMarket(((MKItemMarketResponse) baseObject).getData());
                    countDownLatchMarket.setData(mkItemMarketBase);
                    countDownLatchMarket.countDown();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                if (countDownLatchMarket != null && TextUtils.equals(countDownLatchMarket.getItem_uid(), item_uid)) {
                    MKItemMarketBase mkItemMarketBase = new MKItemMarketBase();
                    // Only a failure code other than "29999" marks the result as not succeeded;
                    // with that code the object is stored as constructed.
                    if (!TextUtils.equals(baseObject.getCode(), "29999")) {
                        mkItemMarketBase.setApiSucceed(false);
                    }
                    countDownLatchMarket.setData(mkItemMarketBase);
                    countDownLatchMarket.countDown();
                }
            }

            @Override
            public void onError() {
                if (countDownLatchMarket != null && TextUtils.equals(countDownLatchMarket.getItem_uid(), item_uid)) {
                    MKItemMarketBase mkItemMarketBase = new MKItemMarketBase();
                    // A network error is always marked as not succeeded.
                    mkItemMarketBase.setApiSucceed(false);
                    countDownLatchMarket.setData(mkItemMarketBase);
                    countDownLatchMarket.countDown();
                }
            }
        });
    }

    /**
     * Same wait-and-check protocol as getBasic; it returns null only when no latch exists, the
     * latch was cancelled or replaced, the uid differs, the wait was interrupted, or the wait
     * timed out before a callback ran.
     */
    public MKItemMarketBase getMarket(final String item_uid) {
        final ItemDataQueueLatch<MKItemMarketBase> latch = countDownLatchMarket;
        if (latch == null) {
            return null;
        }
        try {
            latch.await(TIME_OUT_SEC, TimeUnit.SECONDS);
            if (latch == countDownLatchMarket && TextUtils.equals(latch.getItem_uid(), item_uid)) {
                return latch.getData();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same shape as httpBasic, but the request takes no scene id.
     */
    private void httpSuggest(final String item_uid) {
        countDownLatchSuggest = new ItemDataQueueLatch<MKItemSuggest>(item_uid);
        MKItemCenter.getItemSuggest(item_uid, new BusinessListener(null) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                if (countDownLatchSuggest != null && TextUtils.equals(countDownLatchSuggest.getItem_uid(), item_uid)) {
                    countDownLatchSuggest.setData(((MKItemSuggestResponse) baseObject).getData());
                    countDownLatchSuggest.countDown();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                if (countDownLatchSuggest != null && TextUtils.equals(countDownLatchSuggest.getItem_uid(), item_uid)) {
                    countDownLatchSuggest.countDown();
                }
            }

            @Override
            public void onError() {
                if (countDownLatchSuggest != null && TextUtils.equals(countDownLatchSuggest.getItem_uid(), item_uid)) {
                    countDownLatchSuggest.countDown();
                }
            }
        });
    }

    /**
     * Same wait-and-check protocol as getBasic, applied to the suggestion latch.
     */
    public MKItemSuggest getSuggest(final String item_uid) {
        final ItemDataQueueLatch<MKItemSuggest> latch = countDownLatchSuggest;
        if (latch == null) {
            return null;
        }
        try {
            latch.await(TIME_OUT_SEC, TimeUnit.SECONDS);
            if (latch == countDownLatchSuggest && TextUtils.equals(latch.getItem_uid(), item_uid)) {
                return latch.getData();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same shape as httpSuggest; failures and errors leave the comment data null.
     */
    private void httpComment(final String item_uid) {
        countDownLatchComment = new ItemDataQueueLatch<MKItemComment>(item_uid);
        MKItemCenter.getItemComment(item_uid, new BusinessListener(null) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                if (countDownLatchComment != null && TextUtils.equals(countDownLatchComment.getItem_uid(), item_uid)) {
                    countDownLatchComment.setData(((MKItemCommentResponse) baseObject).getData());
                    countDownLatchComment.countDown();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                if (countDownLatchComment != null && TextUtils.equals(countDownLatchComment.getItem_uid(), item_uid)) {
                    countDownLatchComment.countDown();
                }
            }

            @Override
            public void onError() {
                if (countDownLatchComment != null && TextUtils.equals(countDownLatchComment.getItem_uid(), item_uid)) {
                    countDownLatchComment.countDown();
                }
            }
        });
    }

    /**
     * Same wait-and-check protocol as getBasic, applied to the comment latch.
     */
    public MKItemComment getComment(final String item_uid) {
        final ItemDataQueueLatch<MKItemComment> latch = countDownLatchComment;
        if (latch == null) {
            return null;
        }
        try {
            latch.await(TIME_OUT_SEC, TimeUnit.SECONDS);
            if (latch == countDownLatchComment && TextUtils.equals(latch.getItem_uid(), item_uid)) {
                return latch.getData();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * SKU data is fetched through getItemSpec; failures and errors leave it null.
     */
    private void httpSku(final String item_uid) {
        countDownLatchSku = new ItemDataQueueLatch<MKItemSkuBean>(item_uid);
        MKItemCenter.getItemSpec(item_uid, new BusinessListener(null) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                if (countDownLatchSku != null && TextUtils.equals(countDownLatchSku.getItem_uid(), item_uid)) {
                    countDownLatchSku.setData(((MKItemSkuResponse) baseObject).getData());
                    countDownLatchSku.countDown();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                if (countDownLatchSku != null && TextUtils.equals(countDownLatchSku.getItem_uid(), item_uid)) {
                    countDownLatchSku.countDown();
                }
            }

            @Override
            public void onError() {
                if (countDownLatchSku != null && TextUtils.equals(countDownLatchSku.getItem_uid(), item_uid)) {
                    countDownLatchSku.countDown();
                }
            }
        });
    }

    /**
     * Same wait-and-check protocol as getBasic, applied to the SKU latch.
     */
    public MKItemSkuBean getSku(final String item_uid) {
        final ItemDataQueueLatch<MKItemSkuBean> latch = countDownLatchSku;
        if (latch == null) {
            return null;
        }
        try {
            latch.await(TIME_OUT_SEC, TimeUnit.SECONDS);
            if (latch == countDownLatchSku && TextUtils.equals(latch.getItem_uid(), item_uid)) {
                return latch.getData();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The coupon request is made only for a logged-in user.
     */
    private void httpCoupon(final String item_uid) {
        if (MKUserCenter.isLogin()) {
            countDownLatchCoupon = new ItemDataQueueLatch<MKItemCoupon>(item_uid);
            MKItemCenter.getItemCoupon(item_uid, new BusinessListener(null) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    if (countDownLatchCoupon != null && TextUtils.equals(countDownLatchCoupon.getItem_uid(), item_uid)) {
                        countDownLatchCoupon.setData(((MKItemCouponResponse) baseObject).getData());
                        countDownLatchCoupon.countDown();
                    }
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    if (countDownLatchCoupon != null && TextUtils.equals(countDownLatchCoupon.getItem_uid(), item_uid)) {
                        countDownLatchCoupon.countDown();
                    }
                }

                @Override
                public void onError() {
                    if (countDownLatchCoupon != null && TextUtils.equals(countDownLatchCoupon.getItem_uid(), item_uid)) {
                        countDownLatchCoupon.countDown();
                    }
                }
            });
        } else {
            // With no latch, getCoupon returns null at once instead of waiting.
            countDownLatchCoupon = null;
        }
    }

    /**
     * Same wait-and-check protocol as getBasic, applied to the coupon latch.
     */
    public MKItemCoupon getCoupon(final String item_uid) {
        final ItemDataQueueLatch<MKItemCoupon> latch = countDownLatchCoupon;
        if (latch == null) {
            return null;
        }
        try {
            latch.await(TIME_OUT_SEC, TimeUnit.SECONDS);
            if (latch == countDownLatchCoupon && TextUtils.equals(latch.getItem_uid(), item_uid)) {
                return latch.getData();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
