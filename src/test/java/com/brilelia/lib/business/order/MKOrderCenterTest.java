package com.brilelia.lib.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brilelia.lib.business.StandInShop;
import com.brilelia.lib.business.order.pay.MKPaymentResponse;
import com.brilelia.lib.business.order.returngoodsdetail.MKRefundUpdateResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Order centre calls whose answers are nested models: paying an order (job 19) and modifying a
 * refund (job 29), through real HTTP to the stand-in shop.
 */
@RunWith(RobolectricTestRunner.class)
public class MKOrderCenterTest {
    private StandInShop shop;

    @Before
    public void setUp() throws Exception {
        shop = new StandInShop();
        shop.connect(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    @Test
    public void paymentSendsOrderAndTypeAndParsesWechatParams() throws Exception {
        shop.answer("/app/trade/order/payment_url/get", 200, "{\"code\":\"10000\",\"data\":{\"pay_amount\":12900,"
                + "\"view_url\":\"/mobile/pay/result.htm\",\"params\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\","
                + "\"mPackage\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}}}");

        StandInShop.Outcome outcome = new StandInShop.Outcome();
        MKOrderCenter.getPayment("U100", "", "2", outcome);
        outcome.await();

        Map<String, String> params = shop.params("/app/trade/order/payment_url/get");
        assertEquals("U100", params.get("order_uid"));
        assertEquals("2", params.get("pay_type"));
        assertFalse(params.containsKey("order_old_code"));
        assertEquals("success", outcome.callback);
        MKPaymentResponse.MKPayment payment = ((MKPaymentResponse) outcome.object).getData();
        assertEquals(12900L, payment.getPay_amount());
        assertEquals("/mobile/pay/result.htm", payment.getView_url());
        assertEquals("pre1", payment.getParams().getPrepayid());
        assertEquals("Sign=WXPay", payment.getParams().getmPackage());
    }

    @Test
    public void refundUpdateAsksForBackInfoAndParsesGoodsWithSpecs() throws Exception {
        shop.answer("/app/trade/refund/update", 200, "{\"code\":\"10000\",\"data\":{\"orderPrice\":25800,\"extendsTotal\":1,"
                + "\"backOrder\":{\"isBack\":\"1\",\"backReason\":\"尺码不合适\",\"backRemark\":\"换大一号\"},"
                + "\"orderGoodsList\":[{\"orderGoodsId\":31,\"goodsInfoId\":\"41\",\"goodsInfoName\":\"童装外套\",\"goodsInfoNum\":2,"
                + "\"goodsFinalTotalPrice\":25800,\"goodsProductReleSpecVoList\":[{\"specValueRemark\":\"120cm\"}]}]}}");

        StandInShop.Outcome outcome = new StandInShop.Outcome();
        MKOrderCenter.refundUpdate("O9", false, outcome);
        outcome.await();

        Map<String, String> params = shop.params("/app/trade/refund/update");
        assertEquals("O9", params.get("order_id"));
        assertEquals("2", params.get("isUpdateBack"));
        assertEquals("success", outcome.callback);
        MKRefundUpdateResponse.MKRefundUpdateBean bean = ((MKRefundUpdateResponse) outcome.object).getData();
        assertEquals(25800L, bean.getOrderPrice());
        assertEquals("尺码不合适", bean.getBackOrder().getBackReason());
        MKRefundUpdateResponse.MKRefundUpdateBean.OrderGoodsListBean goods = bean.getOrderGoodsList().get(0);
        assertEquals(41L, goods.getGoodsInfoId());
        // RefundFragmentActivity divides the total by the count for the unit price
        assertEquals(12900L, goods.getGoodsFinalTotalPrice() / goods.getGoodsInfoNum());
        assertEquals("120cm", goods.getGoodsProductReleSpecVoList().get(0).getSpecValueRemark());
    }
}
