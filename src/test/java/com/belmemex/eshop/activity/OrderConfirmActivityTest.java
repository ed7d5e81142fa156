/*
 * Tests the confirm-and-pay path for a buy-now purchase. buyNow builds one shop item with one
 * line, passes it to OrderConfirmActivity.start from a blank host activity, builds the confirm
 * screen from the recorded intent and waits for the payable price. Each test sets PayTask's result
 * to choose whether Alipay reports a payment, and the @After resets it so a paid result cannot
 * carry into the next test. The server's stored orders are read to check the placed order's status
 * before and after the payment notification.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.multiple.settlement.MKShopItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/** Confirm a purchase, submit the order (it is placed unpaid) and pay it with Alipay. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @After
    public void unpaidAgain() {
        PayTask.setResult(null);
    }

    /** 立即购买 of one 三只松鼠每日坚果, as the detail page opens the order confirmation (source_type 2); loaded. */
    static OrderConfirmActivity buyNow() {
        MKOrder.MultiOrderItem line = new MKOrder().new MultiOrderItem();
        line.setSku_uid("100701");
        line.setNumber(1);
        line.setLstMarketingIds(new HashSet<Integer>());
        MKShopItem shopItem = new MKShopItem();
        shopItem.setThird_id("103");
        shopItem.setOrder_item_list(new ArrayList<>(Collections.singletonList(line)));
        // A plain BaseFragmentActivity serves as the caller. start only needs an activity to
        // launch from, and the intent it records is what the confirm screen is built with.
        BaseFragmentActivity detail = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        OrderConfirmActivity.start(detail, new ArrayList<>(Collections.singletonList(shopItem)), 2, (String) null);
        final OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The pay-price text appears only after the settlement request returns; 128 is the amount
        // the first test asserts in full.
        ShopRule.waitFor(() -> activity.tv_pay_price.getText().toString().contains("128"));
        return activity;
    }

    /** The last order the shop holds. */
    private JSONObject lastOrder() throws Exception {
        JSONArray orders = shop.server.data().getJSONArray("orders");
        return orders.getJSONObject(orders.length() - 1);
    }

    @Test
    public void submittedOrderIsPlacedAndUnpaidAsksToPayInTime() throws Exception {
        shop.login();
        // Counting orders first lets the test prove that the submit added exactly one order.
        int before = shop.server.data().getJSONArray("orders").length();
        OrderConfirmActivity activity = buyNow();
        assertEquals("实付款(含运费)：￥128.00", activity.tv_pay_price.getText().toString());

        activity.tv_pay_btn.performClick();
        // With no PayTask result the payment does not succeed and a failure dialog appears. The
        // wait also requires its title view, so it does not stop at a dialog without one.
        ShopRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("支付失败", ((TextView) failed.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(before + 1, shop.server.data().getJSONArray("orders").length());
        assertEquals(10, lastOrder().getInt("order_status")); // placed, unpaid

        // Dismissing the failure dialog leads to the unpaid tab (order_type "1"). Idling lets the
        // dismissal's handler run before the started intent is read.
        failed.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("order_type"));
    }

    @Test
    public void alipayPaidOrderOpensPaySuccess() throws Exception {
        shop.login();
        OrderConfirmActivity activity = buyNow();
        // the test pays: Alipay answers 9000 and its gateway calls the shop back
        PayTask.setResult(Collections.singletonMap("resultStatus", "9000"));
        activity.tv_pay_btn.performClick();
        ShopRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("支付宝", success.getStringExtra("pay_type"));
        // Requesting the server's notify URL for this order_uid plays the gateway's callback.
        // Reading the whole body makes sure the request has completed before the order status is
        // read.
        try (InputStream in = new URL(shop.server.getBaseUrl() + "/pay/notify?order_uid=" + success.getStringExtra("order_uid")).openStream()) {
            in.readAllBytes();
        }
        assertEquals(30, lastOrder().getInt("order_status")); // paid

        // The success screen is built from the same intent to check the amount and channel it
        // displays.
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        assertEquals("订单金额：￥128.00", ((TextView) paid.findViewById(R.id.pay_money)).getText().toString());
        assertEquals("支付方式：支付宝", ((TextView) paid.findViewById(R.id.pay_type)).getText().toString());
    }
}
