/*
 * Exercises My coupons against the shop's data. The seed user starts with one unused coupon, so
 * each test waits for a one-row list before acting. Redeeming a code or claiming by link appends
 * to the user's coupons array, which the tests read back by index. The tab test sets a coupon's
 * status before login, which moves it from the unused list to the used one.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My coupons: list by state, redeem a code, claim by link. */
@RunWith(RobolectricTestRunner.class)
public class CouponManageActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Logs in, opens the screen and returns only once the single seeded coupon is listed.
     */
    private CouponManageActivity open() {
        shop.login();
        final CouponManageActivity activity = Robolectric.buildActivity(CouponManageActivity.class).setup().get();
        ShopRule.waitFor(() -> activity.listView.getAdapter().getCount() == 1);
        assertEquals(1, activity.listView.getAdapter().getCount());
        return activity;
    }

    /**
     * The seed user's coupons as the shop holds them. New coupons are appended after the seeded
     * one.
     */
    private JSONArray myCoupons() throws Exception {
        return shop.server.data().getJSONArray("users").getJSONObject(0).getJSONArray("coupons");
    }

    @Test
    public void redeemingACodeAddsTheCouponToTheUnusedList() throws Exception {
        final CouponManageActivity activity = open();
        activity.searchPopInput.setText("SNACK5");
        activity.search.performClick();
        ShopRule.waitFor(() -> activity.listView.getAdapter().getCount() == 2);
        assertEquals(2, activity.listView.getAdapter().getCount());
        // Index 1 is the coupon just added, and SNACK5 redeems coupon 7003.
        assertEquals("7003", myCoupons().getJSONObject(1).getString("activity_coupon_uid"));
    }

    @Test
    public void unknownCodeShowsTheShopsReason() {
        final CouponManageActivity activity = open();
        activity.searchPopInput.setText("NOSUCHCODE");
        activity.search.performClick();
        // An unknown code comes back as a dialog carrying the shop's message, and the list stays
        // at one row.
        ShopRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("兑换码不存在", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(1, activity.listView.getAdapter().getCount());
    }

    @Test
    public void usedTabListsUsedCouponsAndExpiredTabNone() throws Exception {
        // Status 1 marks the seeded coupon as used before the screen loads, which leaves the
        // unused tab empty.
        myCoupons().getJSONObject(0).put("status", "1");
        shop.login();
        final CouponManageActivity activity = Robolectric.buildActivity(CouponManageActivity.class).setup().get();
        // the unused tab's answer comes first, an empty list with its notice: a later one would take the used tab's place
        ShopRule.waitFor(() -> activity.listView.getEmptyView() != null);
        // coupon_center is the used tab and coupon_right the expired one.
        activity.findViewById(R.id.coupon_center).performClick();
        ShopRule.waitFor(() -> activity.listView.getAdapter().getCount() == 1);
        assertEquals(1, activity.listView.getAdapter().getCount());
        activity.findViewById(R.id.coupon_right).performClick();
        ShopRule.waitFor(() -> activity.listView.getAdapter().getCount() == 0);
        assertEquals(0, activity.listView.getAdapter().getCount());
    }

    @Test
    public void claimingByLinkGetsTheCouponOnceOnly() throws Exception {
        CouponManageActivity activity = open();
        String link = shop.server.getBaseUrl() + "/mobile/getOffCoupon-7002.html/ab12";
        // The link names coupon 7002. The same call is made twice, to check what happens on a
        // repeat.
        CouponManageActivity.getCouponById(activity, link, false, null);
        ShopRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("7002", myCoupons().getJSONObject(1).getString("activity_coupon_uid"));
        CouponManageActivity.getCouponById(activity, link, false, null);
        // The wait is for the toast text to change, because waiting for any toast would end at
        // once on the earlier 领取成功.
        ShopRule.waitFor(() -> !"领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已经领取过了", ShadowToast.getTextOfLatestToast());
        // There are still two coupons: the seeded one and the one claimed once.
        assertEquals(2, myCoupons().length());
    }
}
