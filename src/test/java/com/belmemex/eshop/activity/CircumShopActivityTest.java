/*
 * Runs the pickup-store flow across three screens: OrderConfirmActivity built from one order line,
 * CircumShopActivity started from its pickup row, and OrderDetailActivity for the placed order.
 * The stored city and coordinates decide the store order. The chosen store comes back as the
 * activity result, which is fed to the confirmation screen before paying. The new order is read
 * from the shop's order list by index, so the list's length is taken before the pay click.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.multiple.settlement.MKShopItem;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/** 选择自提门店 from the order confirmation: the stores nearest the stored location come first; the chosen one goes back to the order, whose detail shows it. */
@RunWith(RobolectricTestRunner.class)
public class CircumShopActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void nearestStoreFirstAndChosenStoreReturned() throws Exception {
        // the location MainActivity stores (near 徐家汇)
        MKStorage.setStringValue("getCity", "上海市");
        MKStorage.setStringValue("latitude", "31.196");
        MKStorage.setStringValue("longitude", "121.438");
        // 立即购买 of one 花王纸尿裤M码 of 自营旗舰店, a shop with pickup stores, as the detail page opens the order confirmation
        shop.login();
        // MultiOrderItem is an inner class, so it is created from an MKOrder. The line is SKU
        // 100301, quantity one, with an empty set of marketing ids. Third_id 101 ties it to the
        // shop.
        MKOrder.MultiOrderItem line = new MKOrder().new MultiOrderItem();
        line.setSku_uid("100301");
        line.setNumber(1);
        line.setLstMarketingIds(new HashSet<Integer>());
        MKShopItem shopItem = new MKShopItem();
        shopItem.setThird_id("101");
        shopItem.setOrder_item_list(new ArrayList<>(Collections.singletonList(line)));
        // A bare BaseFragmentActivity gives start() something to launch from. The intent it starts
        // next is the confirmation screen.
        BaseFragmentActivity detail = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        OrderConfirmActivity.start(detail, new ArrayList<>(Collections.singletonList(shopItem)), 2, (String) null);
        final OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // A pay price containing ￥ is taken as the sign that the order totals have loaded.
        ShopRule.waitFor(() -> confirm.tv_pay_price.getText().toString().contains("￥"));
        confirm.listView.setSelection(confirm.listView.getAdapter().getCount() - 1); // scrolled down to the shop's summary
        shadowOf(Looper.getMainLooper()).idle();
        View pickStore = null; // the shop's 选择自提门店 row
        // Only rows laid out now are searched, so the list is scrolled and the looper idled first.
        // The loop stops at the first visible match.
        for (int i = 0; pickStore == null && i < confirm.listView.getChildCount(); i++) {
            View row = confirm.listView.getChildAt(i).findViewById(R.id.lyt_select_self_lift_shop);
            if (row != null && row.getVisibility() == View.VISIBLE) pickStore = row;
        }
        pickStore.performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        final CircumShopActivity activity = Robolectric.buildActivity(CircumShopActivity.class, pick).setup().get();
        // Three stores load, and the first child is the one nearest 31.196, 121.438.
        ShopRule.waitFor(() -> activity.listView.getChildCount() == 3);
        assertTrue(((TextView) activity.listView.getChildAt(0)).getText().toString().startsWith("徐家汇店"));

        // Picking row 0 returns the store's id, name and list position with RESULT_OK, then
        // finishes the screen.
        shadowOf(activity.listView).performItemClick(0);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("13", shadow.getResultIntent().getStringExtra("pickStoreId"));
        assertEquals("徐家汇店", shadow.getResultIntent().getStringExtra("pickStoreName"));
        assertEquals(0, shadow.getResultIntent().getIntExtra("listPosition", -1));
        assertTrue(activity.isFinishing());

        // back on the order, it is placed for pickup there on the first day offered; its detail shows the store
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadow.getResultIntent());
        final JSONArray orders = shop.server.data().getJSONArray("orders");
        final int before = orders.length();
        // Paying places the order. The new order sits at the index equal to the count taken
        // before.
        confirm.tv_pay_btn.performClick();
        ShopRule.waitFor(() -> orders.length() > before);
        OrderDetailActivity placed = OrderDetailActivityTest.openDetail(orders.getJSONObject(before).getString("order_uid"));
        assertEquals("到店自提", OrderDetailActivityTest.text(placed, R.id.type));
        assertEquals("徐家汇店", OrderDetailActivityTest.text(placed, R.id.tv_self_lift_shop));
        assertEquals("上海市徐汇区漕溪北路300号", OrderDetailActivityTest.text(placed, R.id.tv_detail_pickup_place));
        // Only the date's form is checked, because the first day offered depends on when the test
        // runs.
        assertTrue(OrderDetailActivityTest.text(placed, R.id.tv_self_lift_time).matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}
