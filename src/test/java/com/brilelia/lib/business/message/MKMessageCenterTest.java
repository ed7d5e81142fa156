/*
 * Logs in before each test, then calls MKMessageCenter over HTTP against the shop server, whose
 * JSON data the tests edit through data() before a call. Each call hands over an Outcome that
 * records which of success, fail or error ran, together with the parsed response. list wraps the
 * success case of messageCenterList. Some checks parse literal JSON instead, to cover optional
 * fields.
 */
package com.brilelia.lib.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.ShopRule.Outcome;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.storage.MKStorage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Message centre through real HTTP to the stand-in shop: the list, the unread counts and
 * the coupon detail, and the success / fail / error branches every centre shares (HTTP errors,
 * token codes and api_sign are covered in MKNetworkWrapTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MKMessageCenterTest {
    @Rule
    public final ShopRule shop = new ShopRule();

    @Before
    public void logIn() {
        shop.login();
    }

    /**
     * The first user record in the shop's data, which the tests below inspect and edit as the
     * logged-in user.
     */
    private JSONObject user() throws Exception {
        return shop.server.data().getJSONArray("users").getJSONObject(0);
    }

    /**
     * Fails the test unless the success branch ran. Page indexes start at 0, so (0,1) and (1,1)
     * each give one record.
     */
    private static List<MKMessageItem> list(int pageIndex, int pageSize, int messageType) {
        Outcome outcome = new Outcome();
        MKMessageCenter.messageCenterList(pageIndex, pageSize, messageType, outcome);
        assertEquals("success", outcome.await().callback);
        return ((MKMessageItemListResponse) outcome.object).getData().getSitePushMessageRecordList();
    }

    @Test
    public void listSendsPagingAndTypeAndParsesMessages() throws Exception {
        // a second coupon message for the seed user, with an id beyond double precision
        shop.server.data().getJSONArray("messages").put(new JSONObject().put("id", 9007199254740993L).put("messageType", 2)
                .put("title", "满减券到账").put("content", "50元券").put("url", "/mobile/coupondetail.htm?couponId=7&couponNo=N7")
                .put("user_id", 1).put("time", "2026-12-04 10:00:00"));

        // With page size 1 the two coupon messages split across two pages in no fixed order, so
        // the next lines tell them apart by the seed message's id, 2.
        List<MKMessageItem> first = list(0, 1, 2);
        List<MKMessageItem> second = list(1, 1, 2);
        assertEquals(1, first.size());
        assertEquals(1, second.size());
        MKMessageItem big = first.get(0).getPushMessageRecordId() == 2 ? second.get(0) : first.get(0);
        MKMessageItem seed = big == first.get(0) ? second.get(0) : first.get(0);
        assertEquals(2L, seed.getPushMessageRecordId());
        // 9007199254740993 is 2^53 + 1, which a double cannot hold, so an exact match shows the id
        // is read as a long.
        assertEquals(9007199254740993L, big.getPushMessageRecordId());
        assertEquals("1", big.getBroadcastType());
        assertEquals("满减券到账", big.getSitePushMessage().getTitle());
        // the shop marks the coupon messages (type 2) read
        assertEquals(true, user().has("readMessages2"));

        // fields the shop leaves out stay null; showType is read when given
        MKMessageItemListResponse given = MKMessageItemListResponse.parseModel("{\"code\":\"10000\",\"data\":{\"sitePushMessageRecordList\":["
                + "{\"pushMessageRecordId\":1,\"time\":1700000000,\"sitePushMessage\":{\"title\":\"t\",\"showType\":2}},"
                + "{\"pushMessageRecordId\":12}]}}", MKMessageItemListResponse.class);
        // time given as a plain number is read as a long. The second record lacks sitePushMessage
        // and keeps null.
        assertEquals(1700000000L, given.getData().getSitePushMessageRecordList().get(0).getTime());
        assertEquals(2, given.getData().getSitePushMessageRecordList().get(0).getSitePushMessage().getShowType());
        assertNull(given.getData().getSitePushMessageRecordList().get(1).getSitePushMessage());
    }

    @Test
    public void failCarriesTheServerMessage() {
        Outcome outcome = new Outcome();
        // 9999 is not the seed coupon, so the shop answers code 31001, which lands in fail with
        // code and msg readable from object.
        MKMessageCenter.messageCouponDetail("9999", "N7", outcome);
        outcome.await();

        assertEquals("fail", outcome.callback);
        assertEquals("31001", outcome.object.getCode());
        assertEquals("优惠券不存在", outcome.object.getMsg());
    }

    @Test
    public void answerThatIsNotJsonGoesToOnError() {
        // the shop's image path answers 200 with a PNG
        String images = shop.server.getBaseUrl().replace("/app", "/img");
        // Every API call now answers with PNG bytes. init runs again after the writes so the
        // changed host is used.
        MKStorage.setStringValue("KEY_URL_HTTP", images);
        MKStorage.setStringValue("KEY_URL_HTTPS", images);
        BrileliaLib.init(RuntimeEnvironment.getApplication());

        Outcome outcome = new Outcome();
        MKMessageCenter.messageCouponDetail("7001", "C8001", outcome);
        outcome.await();

        assertEquals("error", outcome.callback);
    }

    @Test
    public void unreadCountsDropOnceAListIsRead() {
        Outcome outcome = new Outcome();
        MKMessageCenter.messageUnreadCount(outcome);
        outcome.await();

        assertEquals("success", outcome.callback);
        MKMessageUnreadCountResponse.Data counts = ((MKMessageUnreadCountResponse) outcome.object).getData();
        // Before any list is read, the seed user has one unread system message and one unread
        // coupon message.
        assertEquals(1, counts.getSys());
        assertEquals(1, counts.getMarket());
        assertEquals(Integer.valueOf(0), counts.getXcy());

        // Reading the type 2 list marks those messages read: market drops to 0 while sys stays 1.
        list(0, 15, 2);
        Outcome after = new Outcome();
        MKMessageCenter.messageUnreadCount(after);
        after.await();
        assertEquals(0, ((MKMessageUnreadCountResponse) after.object).getData().getMarket());
        assertEquals(1, ((MKMessageUnreadCountResponse) after.object).getData().getSys());

        // a count the shop leaves out stays null: MessageCenterEvent treats it as "no unread messages"
        MKMessageUnreadCountResponse given = MKMessageUnreadCountResponse.parseModel(
                "{\"code\":\"10000\",\"data\":{\"sys\":3,\"market\":\"1\",\"xcy\":2}}", MKMessageUnreadCountResponse.class);
        // market sent as the string "1" is still read as 1. cylm is absent and stays null.
        assertEquals(1, given.getData().getMarket());
        assertNull(given.getData().getCylm());
    }

    @Test
    public void couponDetailSendsCouponAndParsesCoupons() throws Exception {
        // the seed user's C8001 used: the shop reports it used only for the coupon number sent
        user().getJSONArray("coupons").getJSONObject(0).put("status", "1");

        // The stored status is 1, yet the answer reads codeStaus "2", so the shop does not pass
        // the stored value through unchanged.
        Outcome outcome = new Outcome();
        MKMessageCenter.messageCouponDetail("7001", "C8001", outcome);
        outcome.await();

        assertEquals("success", outcome.callback);
        MKMessageCouponDetailResponse.Data data = ((MKMessageCouponDetailResponse) outcome.object).getData();
        assertEquals("/mobile/list/0.html?couponId=7001", data.getAcCouponUrl());
        assertEquals("满199减20", data.getCoupon_list().get(0).getName());
        assertEquals("2", data.getCoupon_list().get(0).getCodeStaus());
    }
}
