package com.brilelia.lib.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brilelia.lib.business.StandInShop;
import com.brilelia.lib.utils.ApiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Message centre (job 52) through real HTTP to the stand-in shop: the list, the unread counts and
 * the coupon detail, and the success / fail / error branches every centre shares (HTTP errors
 * and token codes are covered in MKNetworkWrapTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MKMessageCenterTest {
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
    public void listSendsSignedPagingAndParsesMessages() throws Exception {
        shop.answer("/app/message/push/list", 200, "{\"code\":\"10000\",\"msg\":\"ok\",\"data\":{\"sitePushMessageRecordList\":["
                + "{\"pushMessageRecordId\":9007199254740993,\"messageType\":\"2\",\"broadcastType\":\"1\",\"time\":1700000000,"
                + "\"sitePushMessage\":{\"title\":\"满减券到账\",\"content\":\"50元券\",\"url\":\"/mobile/coupondetail.htm?couponId=7&couponNo=N7\",\"showType\":2}},"
                + "{\"pushMessageRecordId\":12,\"messageType\":\"2\",\"broadcastType\":\"3\",\"time\":1700000001}]}}");

        StandInShop.Outcome outcome = new StandInShop.Outcome();
        MKMessageCenter.messageCenterList(1, 15, 2, outcome);
        outcome.await();

        Map<String, String> params = shop.params("/app/message/push/list");
        assertEquals("GET", shop.method("/app/message/push/list"));
        assertEquals("1", params.get("pageIndex"));
        assertEquals("15", params.get("pageSize"));
        assertEquals("2", params.get("messageType"));
        assertEquals("session-1", params.get("session_token"));
        // the sign covers every parameter sent, so it was computed after the last put
        assertEquals(ApiUtils.getApiSign(new HashMap<>(params)), params.get("api_sign"));

        assertEquals("success", outcome.callback);
        MKMessageItemListResponse response = (MKMessageItemListResponse) outcome.object;
        MKMessageItem first = response.getData().getSitePushMessageRecordList().get(0);
        assertEquals(9007199254740993L, first.getPushMessageRecordId());
        assertEquals("1", first.getBroadcastType());
        assertEquals(1700000000L, first.getTime());
        assertEquals("满减券到账", first.getSitePushMessage().getTitle());
        assertEquals(2, first.getSitePushMessage().getShowType());
        assertNull(response.getData().getSitePushMessageRecordList().get(1).getSitePushMessage());
    }

    @Test
    public void failCarriesTheServerMessage() throws Exception {
        shop.answer("/app/message/push/list", 200, "{\"code\":\"20001\",\"msg\":\"请先登录\"}");

        StandInShop.Outcome outcome = new StandInShop.Outcome();
        MKMessageCenter.messageCenterList(0, 15, 1, outcome);
        outcome.await();

        assertEquals("fail", outcome.callback);
        assertEquals("20001", outcome.object.getCode());
        assertEquals("请先登录", outcome.object.getMsg());
    }

    @Test
    public void answerThatIsNotJsonGoesToOnError() throws Exception {
        shop.answer("/app/marketing/user/coupon/dateil/list", 200, "<html>busy</html>");

        StandInShop.Outcome outcome = new StandInShop.Outcome();
        MKMessageCenter.messageCouponDetail("7", "N7", outcome);
        outcome.await();

        assertEquals("error", outcome.callback);
    }

    @Test
    public void unreadCountsLeaveAbsentShopCountsNull() throws Exception {
        shop.answer("/app/message/push/count", 200,
                "{\"code\":\"10000\",\"data\":{\"sys\":3,\"market\":\"1\",\"express\":0,\"xcy\":2}}");

        StandInShop.Outcome outcome = new StandInShop.Outcome();
        MKMessageCenter.messageUnreadCount(outcome);
        outcome.await();

        assertEquals("success", outcome.callback);
        MKMessageUnreadCountResponse.Data counts = ((MKMessageUnreadCountResponse) outcome.object).getData();
        assertEquals(3, counts.getSys());
        assertEquals(1, counts.getMarket());
        assertEquals(Integer.valueOf(2), counts.getXcy());
        // MessageCenterEvent treats a null count as "no unread messages"
        assertNull(counts.getCylm());
    }

    @Test
    public void couponDetailSendsCouponAndParsesCoupons() throws Exception {
        shop.answer("/app/marketing/user/coupon/dateil/list", 200, "{\"code\":\"10000\",\"data\":{"
                + "\"acCouponUrl\":\"/mobile/coupon/list.htm\",\"coupon_list\":[{\"name\":\"满100减50\",\"codeStaus\":\"2\"}]}}");

        StandInShop.Outcome outcome = new StandInShop.Outcome();
        MKMessageCenter.messageCouponDetail("7", "N7", outcome);
        outcome.await();

        Map<String, String> params = shop.params("/app/marketing/user/coupon/dateil/list");
        assertEquals("7", params.get("couponId"));
        assertEquals("N7", params.get("couponNo"));
        assertEquals("success", outcome.callback);
        MKMessageCouponDetailResponse.Data data = ((MKMessageCouponDetailResponse) outcome.object).getData();
        assertEquals("/mobile/coupon/list.htm", data.getAcCouponUrl());
        assertEquals("满100减50", data.getCoupon_list().get(0).getName());
        assertEquals("2", data.getCoupon_list().get(0).getCodeStaus());
    }
}
