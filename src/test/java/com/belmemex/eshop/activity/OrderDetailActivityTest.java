/*
 * Opens the order detail screen by order_uid and waits until the order number is filled. The order
 * is either a seed order taken from the order list's adapter or one placed unpaid through
 * MyOrderActivityTest. Tests compare the labels and the three action buttons with the order's
 * state, try a refund with nothing chosen, and pay an unpaid order using a preset PayTask result
 * that @After clears.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.utils.NumberUtil;
import com.brilelia.lib.business.order.get.MKOrder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** 订单详情 of the seed user's orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @After
    public void unpaidAgain() {
        PayTask.setResult(null);
    }

    /** The seed order at row i of the "all" tab (0 received, 1 shipped). */
    static MKOrder seedOrder(int i) {
        // Opening the all tab loads the seed orders as MKOrder objects, which supply the uid, sn
        // and total that the detail screen must match.
        return (MKOrder) MyOrderActivityTest.open("0", 2).getAdapter().getItem(i);
    }

    static OrderDetailActivity openDetail(String orderUid) {
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order_uid", orderUid)).setup().get();
        // A non-empty order number shows that the detail request has answered, so the other fields
        // can then be read.
        ShopRule.waitFor(() -> activity.findViewById(R.id.num) != null && ((TextView) activity.findViewById(R.id.num)).length() > 0);
        return activity;
    }

    static String text(OrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shippedOrderShowsItsStateGoodsAndActions() {
        shop.login();
        MKOrder shipped = seedOrder(1);
        OrderDetailActivity a = openDetail(shipped.getOrder_uid());
        assertEquals(shipped.getOrder_sn(), text(a, R.id.num));
        assertEquals("已发货", text(a, R.id.status));
        assertEquals("快递配送", text(a, R.id.type));
        assertEquals("自营旗舰店", text(a, R.id.tv_shopname));
        // The expected total is formatted with the app's own NumberUtil, so the check follows the
        // app's price format instead of a hand-written string.
        assertEquals("￥" + NumberUtil.getFormatPrice(shipped.getTotal_amount()), text(a, R.id.total));
        assertEquals(1, ((ListView) a.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("确认收货", a.rightButton.getText().toString());
        assertEquals("查看物流", a.centerButton.getText().toString());
        assertEquals("申请退款", a.leftButton.getText().toString());
    }

    @Test
    public void refundWithNoGoodsChosenAsksToChooseSome() {
        shop.login();
        OrderDetailActivity a = openDetail(seedOrder(0).getOrder_uid());
        a.leftButton.performClick(); // 申请退款: the goods become choosable
        a.rightButton.performClick(); // 确定 with none chosen
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // A null next intent shows that the empty selection started no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void unpaidOrderIsPaidFromItsPayPanel() {
        shop.login();
        OrderDetailActivity a = openDetail(MyOrderActivityTest.placeUnpaidOrder());
        assertEquals("立即付款", a.rightButton.getText().toString());
        a.rightButton.performClick();
        // go_to_pay belongs to the pay panel the right button opens, so the test polls for it to
        // appear.
        ShopRule.waitFor(() -> a.findViewById(R.id.go_to_pay) != null);
        // the test pays: Alipay answers 9000
        PayTask.setResult(Collections.singletonMap("resultStatus", "9000"));
        a.findViewById(R.id.go_to_pay).performClick(); // 去支付 with the default channel, Alipay
        ShopRule.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent success = shadowOf(a).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // This screen passes 支付宝支付 as pay_type, whereas the confirm screen passes 支付宝.
        assertEquals("支付宝支付", success.getStringExtra("pay_type"));
    }
}
