/*
 * Opens ShopDetailActivity from a VIEW intent whose URL carries storeId=3, the way a store link
 * would, and follows one signed-in user through the page. The shop name must load, the favourite
 * toggle must turn selected, and claiming the listed coupon must toast success. At the end the
 * test server's record for the first user must list coupon 7003 among its coupons and shop 3 among
 * its favourite shops.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The native shop page (opened by a store link): shows the shop, favourites it, claims its coupon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // the whole shop page on one screen
public class ShopDetailActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void showsShopCollectsItAndClaimsCoupon() throws Exception {
        shop.login();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/shop?storeId=3"))
                .setClass(RuntimeEnvironment.getApplication(), ShopDetailActivity.class);
        final ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, link).setup().get();
        // Both views are filled from server replies, so the test waits for both before it reads
        // the name.
        ShopRule.waitFor(() -> activity.findViewById(R.id.shopName) != null && activity.findViewById(R.id.couponAmount) != null);
        assertEquals("零食小铺", ((TextView) activity.findViewById(R.id.shopName)).getText().toString());

        // The favourite call is asynchronous, and the selected state of collectLay is what shows
        // it succeeded.
        activity.collectLay.performClick();
        ShopRule.waitFor(() -> activity.collectLay.isSelected());
        assertTrue(activity.collectLay.isSelected());

        View coupon = activity.findViewById(R.id.couponAmount);
        while (!(coupon.getParent() instanceof RecyclerView)) coupon = (View) coupon.getParent();
        coupon.performClick();
        ShopRule.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // the shop keeps the claimed coupon and the favourite for the user
        JSONObject user = shop.server.data().getJSONArray("users").getJSONObject(0);
        // Both arrays are matched as text on the quoted ids, so the server has to store these ids
        // as strings.
        assertTrue(user.getJSONArray("coupons").toString().contains("\"7003\""));
        assertTrue(user.getJSONArray("favShops").toString().contains("\"3\""));
    }
}
