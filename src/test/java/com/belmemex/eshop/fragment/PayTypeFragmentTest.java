package com.belmemex.eshop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.MyOrderActivity;
import com.belmemex.eshop.activity.MyOrderActivityTest;
import com.belmemex.eshop.activity.OrderDetailActivity;
import com.unionpay.uppay.PayActivity;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An unpaid order's detail → 立即付款 → 银联 → 去支付 starts UnionPay; a cancelled pay reloads the still unpaid order;
 * a pay request that gets no answer leaves 去支付 to be tapped again. */
@RunWith(RobolectricTestRunner.class)
public class PayTypeFragmentTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** The next screen `from` started for `to`, past any other (the main screen's permission request). */
    private static Intent next(Activity from, Class<?> to) {
        Intent[] next = {null};
        ShopRule.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(to.getName()));
        assertEquals(to.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void unionPayIsStartedAndACancelReloadsTheUnpaidOrder() throws Exception {
        OrderDetailActivity detail = openPaySheet();
        TextView pay = (TextView) detail.findViewById(R.id.btn_right_detail);
        ListView detailGoods = (ListView) detail.findViewById(R.id.list);
        detail.findViewById(R.id.union_pay_layout).performClick();
        detail.findViewById(R.id.go_to_pay).performClick();
        Intent union = next(detail, PayActivity.class);
        assertTrue(union.getStringExtra("tn").startsWith("out_trade_no=")); // the shop's pay order

        // UnionPay answers cancel; the detail reads the order again, still unpaid
        PayActivity unionPay = Robolectric.buildActivity(PayActivity.class, union).setup().get();
        ListAdapter before = detailGoods.getAdapter();
        shadowOf(detail).receiveResult(union, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        ShopRule.waitFor(() -> detailGoods.getAdapter() != before);
        assertNotSame(before, detailGoods.getAdapter());
        assertEquals("立即付款", pay.getText().toString());
        JSONArray shopOrders = shop.server.data().getJSONArray("orders");
        assertEquals(10, shopOrders.getJSONObject(shopOrders.length() - 1).getInt("order_status"));
    }

    @Test
    public void payButtonComesBackWhenThePayRequestGetsNoAnswer() throws Exception {
        OrderDetailActivity detail = openPaySheet();
        shop.server.stop(); // the network drops
        detail.findViewById(R.id.go_to_pay).performClick();
        ShopRule.waitFor(() -> detail.findViewById(R.id.go_to_pay).isEnabled());
        assertTrue(detail.findViewById(R.id.go_to_pay).isEnabled());
    }

    /** 我的 → 待付款 → an unpaid order → its detail → 立即付款: the pay sheet shows. */
    private OrderDetailActivity openPaySheet() throws Exception {
        shop.login();
        MyOrderActivityTest.placeUnpaidOrder(); // an order placed earlier and left unpaid

        // 我的 → 待付款 → the order → its detail
        // this build is the shop's latest version, so no update dialog stands in the way
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tag", MineFragment.TAG)).setup().get();
        ShopRule.waitFor(() -> main.findViewById(R.id.unpay_layout) != null);
        Thread.sleep(1000); // the Mine page lets a tap through only 1 s after the last one
        main.findViewById(R.id.unpay_layout).performClick();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, next(main, MyOrderActivity.class)).setup().get();
        ListView[] list = {null};
        ShopRule.waitFor(() -> (list[0] = (ListView) orders.findViewById(R.id.order_moretab_viewPager).findViewById(R.id.listView)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getCount() == 1);
        ListView goods = (ListView) list[0].getAdapter().getView(0, null, list[0]).findViewById(R.id.list);
        goods.getAdapter().getView(0, null, goods).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next(orders, OrderDetailActivity.class)).setup().get();
        TextView pay = (TextView) detail.findViewById(R.id.btn_right_detail);
        ShopRule.waitFor(() -> "立即付款".equals(pay.getText().toString()));
        pay.performClick();
        ShopRule.waitFor(() -> detail.findViewById(R.id.union_pay_layout) != null && detail.findViewById(R.id.union_pay_layout).isShown());
        return detail;
    }
}
