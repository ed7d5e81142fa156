/*
 * Opens DetailActivity the way another screen would, through its start method. It checks the
 * loaded title and price, then the SKU dialog's path into the cart. The page ignores taps within a
 * second of the last one, so open sleeps before starting and the cart test sleeps again before
 * tapping. Cart results are read from the seed user's cart in the shop's data.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmemex.eshop.AppStart;
import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.model.PageExtras;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The goods detail shows the item; a chosen SKU and quantity go into the cart. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Builds a launcher activity, lets DetailActivity.start create the intent, and returns once
     * the title has text.
     */
    private DetailActivity open(String itemUid) throws Exception {
        Thread.sleep(1100); // the page ignores a tap within a second of the last one
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        DetailActivity.start(from, new PageExtras().setItemUid(itemUid));
        Intent intent = shadowOf(from).getNextStartedActivity();
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.tv_title);
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> title.getText().length() > 0));
        return detail;
    }

    /**
     * Reads the text of the TextView with the given id on any screen.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The seed user's latest cart line in the shop's store. */
    static JSONObject lastCartLine(ShopRule shop) throws Exception {
        // Finds the user by ShopRule.MOBILE, not by index, and returns the last cart entry, which
        // is the most recent one. Returns null if no user matches. An empty cart throws
        // JSONException from getJSONObject(-1).
        JSONArray users = shop.server.data().getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).optString("mobile").equals(ShopRule.MOBILE)) {
                JSONArray cart = users.getJSONObject(i).getJSONArray("cart");
                return cart.getJSONObject(cart.length() - 1);
            }
        }
        return null;
    }

    @Test
    public void detailShowsTheItemsNameAndPrice() throws Exception {
        final DetailActivity detail = open("1005");
        assertEquals("兰蔻小黑瓶精华", text(detail, R.id.tv_title));
        // The price can arrive after the title, so it is waited for on its own.
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> text(detail, R.id.tv_current_price).contains("650")));
    }

    @Test
    public void cartTakesTheChosenSkuAndQuantityOnlyOnceASkuIsChosen() throws Exception {
        shop.login();
        final DetailActivity detail = open("1003");
        // the SKU row names the page's SKU once the basic, market and SKU parts have all been taken
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> text(detail, R.id.tv_sku_desc).length() > 0));
        Thread.sleep(1000); // the page's one-second tap guard after opening
        detail.findViewById(R.id.btn_add_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup attrs = (ViewGroup) detail.findViewById(R.id.sku_item_attr);
        assertTrue(attrs.findViewWithTag("M").isSelected()); // the page's own SKU, 尺码 M, comes chosen
        attrs.findViewWithTag("M").performClick(); // and is let go: no size chosen
        // Confirming with no size chosen is refused with a toast, and nothing goes to the cart.
        detail.findViewById(R.id.sku_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择商品哦", ShadowToast.getTextOfLatestToast());
        attrs.findViewWithTag("L").performClick(); // 尺码 L
        // One tap on plus, starting from 1, gives the quantity 2 that the cart line later shows.
        detail.findViewById(R.id.sku_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.sku_confirm).performClick();
        assertTrue(AppStart.waitFor(Duration.ofMillis(10), () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast())));

        JSONObject line = lastCartLine(shop);
        // 100302 is the size-L SKU of item 1003.
        assertEquals("100302", line.getString("sku_uid"));
        assertEquals(2, line.getInt("number"));
    }
}
