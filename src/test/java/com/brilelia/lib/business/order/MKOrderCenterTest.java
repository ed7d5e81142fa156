/*
 * Exercises two MKOrderCenter calls end to end through ShopRule. Each test first edits the seed
 * order in the shop's data, then starts the call with an Outcome as its listener and waits on it.
 * It then checks the parsed nested model field by field against that same order JSON. Both tests
 * depend on logIn running first, so that a session exists and order refers to the store's first
 * order.
 */
package com.brilelia.lib.business.order;

import static org.junit.Assert.assertEquals;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.ShopRule.Outcome;
import com.brilelia.lib.business.order.pay.MKPaymentResponse;
import com.brilelia.lib.business.order.returngoodsdetail.MKRefundUpdateResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Order centre calls whose answers are nested models: paying an order and modifying a
 * refund, through real HTTP to the stand-in shop.
 */
@RunWith(RobolectricTestRunner.class)
public class MKOrderCenterTest {
    @Rule
    public final ShopRule shop = new ShopRule();

    /** The seed user's first order in the shop's store. */
    private JSONObject order;

    @Before
    public void logIn() throws Exception {
        shop.login();
        // The tests edit this object before each call and expect the shop's answer to reflect
        // those edits.
        order = shop.server.data().getJSONArray("orders").getJSONObject(0);
    }

    @Test
    public void paymentSendsOrderAndParsesWechatParams() throws Exception {
        // the seed order waiting for payment
        order.put("order_status", 10).put("created", System.currentTimeMillis());

        Outcome outcome = new Outcome();
        MKOrderCenter.getPayment(order.getString("order_uid"), "", "2", outcome);
        // Blocks until the listener fires, so outcome is read only after a callback has set it.
        outcome.await();

        assertEquals("success", outcome.callback);
        MKPaymentResponse.MKPayment payment = ((MKPaymentResponse) outcome.object).getData();
        // The pay amount must equal the order total exactly, compared as long.
        assertEquals(order.getLong("total_amount"), payment.getPay_amount());
        // the shop found the order by the uid sent
        assertEquals("wx" + order.getString("order_sn"), payment.getParams().getPrepayid());
        assertEquals("Sign=WXPay", payment.getParams().getmPackage());
    }

    @Test
    public void refundUpdateAsksForBackInfoAndParsesGoodsWithSpecs() throws Exception {
        // is_back "1" together with a reason and remark gives the shop back info to return; the
        // reason is checked through getBackOrder below.
        order.put("refund", new JSONObject().put("is_back", "1").put("backreason", "尺码不合适").put("back_remark", "换大一号"));
        JSONObject item = order.getJSONArray("order_item_list").getJSONObject(0);

        Outcome outcome = new Outcome();
        MKOrderCenter.refundUpdate(order.getString("order_uid"), false, outcome);
        outcome.await();

        assertEquals("success", outcome.callback);
        MKRefundUpdateResponse.MKRefundUpdateBean bean = ((MKRefundUpdateResponse) outcome.object).getData();
        assertEquals(order.getLong("total_amount"), bean.getOrderPrice());
        assertEquals("尺码不合适", bean.getBackOrder().getBackReason());
        MKRefundUpdateResponse.MKRefundUpdateBean.OrderGoodsListBean goods = bean.getOrderGoodsList().get(0);
        assertEquals(item.getLong("item_id"), goods.getGoodsInfoId());
        // The quantity is pinned to 2, so the integer division below is exact: a final total of
        // 100 gives 100 / 2 = 50 as the unit price.
        assertEquals(2, goods.getGoodsInfoNum());
        // RefundFragmentActivity divides the total by the count for the unit price
        assertEquals(item.getLong("unit_price"), goods.getGoodsFinalTotalPrice() / goods.getGoodsInfoNum());
        // optString lets the check run even when the item has no item_sku_desc.
        assertEquals(item.optString("item_sku_desc"), goods.getGoodsProductReleSpecVoList().get(0).getSpecValueRemark());
    }
}
