package com.belmemex.eshop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.activity.OrderConformCYLMActivity;
import com.brilelia.lib.business.consignee.MKConsignee;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 63: the Earn tab shows a shop owner the shop's figures and promotion tabs; others get the apply page, whose buy link starts the membership order. */
@RunWith(RobolectricTestRunner.class)
public class EarnFragmentTest {
    @Rule
    public ShopRule shop = new ShopRule();

    private EarnFragment open(BaseFragmentActivity host) {
        EarnFragment earn = EarnFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, earn, EarnFragment.TAG).commitNow();
        return earn;
    }

    @Test
    public void shopOwnerSeesFiguresAndPromotionTabs() throws Exception {
        JSONObject user = shop.server.data().getJSONArray("users").getJSONObject(0);
        user.put("isVip", 1).put("isSaler", 1).put("alreadyJoinCYLM", 1).put("benefit", new JSONObject().put("today", 1000).put("month", 12345));
        shop.login();
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        final EarnFragment earn = open(host);
        ShopRule.waitFor(() -> earn.tvInviteCode.getText().toString().startsWith("邀请码")
                && BbsFragmentTest.findText(host.getWindow().getDecorView(), "海报") != null);
        assertEquals("邀请码：S001", earn.tvInviteCode.getText().toString());
        assertTrue(earn.tvMonthEarn.getText().toString().contains("123.45"));
        assertTrue(BbsFragmentTest.findText(host.getWindow().getDecorView(), "推广券") != null);
    }

    @Test
    public void applyPageBuyLinkOpensMembershipOrderWithDefaultAddress() {
        shop.login();
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        final EarnFragment earn = open(host);
        ShopRule.waitFor(() -> earn.webView.getUrl() != null);
        assertTrue(earn.webView.getUrl(), earn.webView.getUrl().contains("/mobile/vip/apply.htm"));

        shadowOf(earn.webView).getWebViewClient().shouldOverrideUrlLoading(earn.webView,
                "http://192.168.1.10/mobile/subOrderCYLM.htm?goodsInfoId=100301&number=1");
        ShopRule.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent order = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderConformCYLMActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("100301", order.getStringExtra("goods_info_id"));
        assertEquals("9001", ((MKConsignee) order.getSerializableExtra("consignee")).getConsignee_uid());
    }
}
