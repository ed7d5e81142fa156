/*
 * Drives the order-list screen against the ShopRule server. open builds the activity for an
 * order_type tab and waits for the expected row count; row and text render rows through the
 * adapter and read their labels; click taps a visible button and drains the main looper so dialogs
 * and callbacks run. Tests log in first, then check labels, confirm receipt, delete or cancel
 * through the dialog each button opens, and pay with UnionPay. placeUnpaidOrder places an order
 * through the library directly and is shared with other test classes.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.order.MKOrderCenter;
import com.brilelia.lib.business.order.add.MKAddOrderResponse;
import com.brilelia.lib.business.order.get.MKOrder;
import com.unionpay.uppay.PayActivity;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的订单: the seed user's orders (newest first: received, shipped) and the row buttons, paying included. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** The tab's list after the server answered with n rows. */
    static ListView open(String orderType, int n) {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent().putExtra("order_type", orderType)).setup().get();
        // A one-element array lets the lambda given to waitFor hand the ListView it finds back to
        // this method, since a lambda cannot assign a local variable.
        ListView[] lv = new ListView[1];
        ShopRule.waitFor(() -> {
            // The list sits inside the tab's view pager and may not exist until a page is
            // attached, so it is looked up again on every poll.
            lv[0] = (ListView) activity.findViewById(R.id.order_moretab_viewPager).findViewById(R.id.listView);
            return lv[0] != null && lv[0].getAdapter() != null && lv[0].getAdapter().getCount() == n;
        });
        // Repeating the check as an assertion makes the test fail here if the count is still wrong
        // when waitFor returns.
        assertEquals(n, lv[0].getAdapter().getCount());
        return lv[0];
    }

    static View row(ListView lv, int i) {
        // A fresh view is rendered from the adapter each time, so the row reflects the adapter's
        // current data even before the list lays out; callers render again after each change
        // instead of keeping an old row.
        return lv.getAdapter().getView(i, null, lv);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        // Checking visibility first stops a test from tapping a button the row's state has hidden,
        // because performClick would still fire its listener.
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
        // Idling the main looper runs the work the click posted, such as showing a confirmation
        // dialog, before the caller reads ShadowDialog.getLatestDialog().
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allTabListsTheOrdersWithTheirStateAndButtons() {
        shop.login();
        // Order type "0" is the all tab. The seed data holds two orders, with the received one at
        // row 0.
        ListView lv = open("0", 2);
        View received = row(lv, 0), shipped = row(lv, 1);
        assertEquals("已签收", text(received, R.id.pay_status));
        assertEquals("评价订单", text(received, R.id.btn_right));
        assertEquals("删除订单", text(received, R.id.btn_left));
        assertEquals("已发货", text(shipped, R.id.pay_status));
        assertEquals("确认收货", text(shipped, R.id.btn_right));
        assertEquals("查看物流", text(shipped, R.id.btn_center));
    }

    @Test
    public void confirmingReceiptMarksTheShippedOrderReceived() {
        shop.login();
        ListView lv = open("0", 2);
        click(row(lv, 1).findViewById(R.id.btn_right));
        // R.id.ok confirms the dialog that btn_right opened. The status changes only after the
        // server answers, which is why the test waits before asserting.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        ShopRule.waitFor(() -> "已签收".equals(text(row(lv, 1), R.id.pay_status)));
        assertEquals("已签收", text(row(lv, 1), R.id.pay_status));
    }

    @Test
    public void deletingTheReceivedOrderRemovesIt() {
        shop.login();
        ListView lv = open("0", 2);
        click(row(lv, 0).findViewById(R.id.btn_left));
        // In the delete dialog the confirming choice is method_two. Once the server deletes the
        // order, the former second row (shipped) moves up to row 0.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.method_two));
        ShopRule.waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("已发货", text(row(lv, 0), R.id.pay_status));
    }

    @Test
    public void cancellingAnUnpaidOrderEmptiesTheUnpaidTab() {
        shop.login();
        // The order is placed before the activity opens, so the first load of the "1" tab already
        // returns it as the single row.
        placeUnpaidOrder();
        ListView lv = open("1", 1);
        click(row(lv, 0).findViewById(R.id.btn_center));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.method_two));
        ShopRule.waitFor(() -> lv.getAdapter().getCount() == 0);
        assertEquals(0, lv.getAdapter().getCount());
    }

    @Test
    public void payingFromTheUnpaidRowStartsUnionPayWithTheOrdersAmount() throws Exception {
        shop.login();
        placeUnpaidOrder();
        ListView lv = open("1", 1);
        // The ListView's context is its hosting activity, which is how the test reaches the pay
        // panel that open never returned.
        MyOrderActivity activity = (MyOrderActivity) lv.getContext();
        assertEquals("立即付款", text(row(lv, 0), R.id.btn_right));
        click(row(lv, 0).findViewById(R.id.btn_right));
        // The payment panel appears only after the tap, so the wait needs the UnionPay option both
        // to exist and to be shown.
        ShopRule.waitFor(() -> activity.findViewById(R.id.union_pay_layout) != null && activity.findViewById(R.id.union_pay_layout).isShown());
        click(activity.findViewById(R.id.union_pay_layout));
        click(activity.findViewById(R.id.go_to_pay));
        ShopRule.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent union = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), union.getComponent().getClassName());
        // The tn extra handed to the UnionPay activity must end with the order's total: 139.00 for
        // the one item placed above.
        assertTrue(union.getStringExtra("tn"), union.getStringExtra("tn").endsWith("&total_fee=139.00"));
        // The chosen channel is also saved on the server's stored order, read here as the last
        // entry of the orders array.
        JSONArray orders = shop.server.data().getJSONArray("orders");
        assertEquals(49, orders.getJSONObject(orders.length() - 1).getInt("payment_id")); // 银联, kept on the order
    }

    /** An unpaid order of one item for pickup at the shop's store (delivery 1), placed through the library as
     * the order confirm screen does; returns its uid. */
    public static String placeUnpaidOrder() {
        MKOrder order = new MKOrder();
        // OrderItem is an inner class, so it has to be created through the order instance.
        MKOrder.OrderItem item = order.new OrderItem();
        item.setSku_uid("100301");
        item.setNumber(1);
        order.setOrder_item_list(new MKOrder.OrderItem[]{item});
        order.setConsignee_uid("9001");
        order.setDelivery_id(1);
        // uid[0] stays null until onSuccess stores the new order's uid. onFail and onError throw
        // AssertionError, carrying the server's message where there is one.
        String[] uid = {null};
        MKOrderCenter.addOrder(order, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject result) {
                uid[0] = ((MKAddOrderResponse) result).getData().getOrder_uid();
            }

            @Override
            public void onFail(MKBaseObject result) {
                throw new AssertionError(result.getMsg());
            }

            @Override
            public void onError() {
                throw new AssertionError("no answer");
            }
        });
        ShopRule.waitFor(() -> uid[0] != null);
        assertNotNull(uid[0]);
        return uid[0];
    }
}
