/*
 * Checks how Nav.from(activity).toUri maps a link to a screen, reading each result from
 * Robolectric's queue of activities started by the activity built in setUp. Native paths pass
 * their parts as extras or intent data. Topic and store pages become a PageActivity with a JSON
 * target. Any other link, or a call with interception off, goes to CouponBrowserActivity. Text
 * that is not a link returns false and starts nothing.
 */
package com.belmemex.eshop.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.activity.CouponBrowserActivity;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.OrderDetailActivity;
import com.belmemex.eshop.activity.PageActivity;
import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.fragment.FragmentManager;

import com.belmemex.eshop.ShopRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Nav 把每类链接带到对应页面；其余链接用应用内网页打开。
 */
@RunWith(RobolectricTestRunner.class)
public class NavTest {
    /**
     * Prefix for the shop links. Only the path and query after it vary between cases.
     */
    private static final String SITE = "https://www.ybaby.com";
    private BaseFragmentActivity activity;

    // 启动时的推送注册等请求走替身服务器
    @Rule
    public final ShopRule shop = new ShopRule();

    @Before
    public void setUp() {
        // A fresh activity per test, so the started-activity queue that open reads holds only this
        // test's intents.
        activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
    }

    /**
     * Each call consumes exactly one queued intent. Both asserts carry the url as their message,
     * so a failing case names its link.
     */
    private Intent open(String url) {
        assertTrue(url, Nav.from(activity).toUri(url));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(url, intent != null);
        return intent;
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void nativeScreensTakeTheirParametersFromTheUrl() {
        Intent list = open(SITE + "/mobile/list/123.html");
        assertEquals(GoodsListActivity.class.getName(), target(list));
        assertEquals("123", list.getStringExtra("cateIds"));

        Intent search = open(SITE + "/mobile/searchProduct.htm?keyWords=milk");
        assertEquals(GoodsListActivity.class.getName(), target(search));
        assertEquals("milk", search.getData().getQueryParameter("keyWords"));

        Intent order = open(SITE + "/mobile/customer/detail-9876");
        assertEquals(OrderDetailActivity.class.getName(), target(order));
        assertEquals("9876", order.getStringExtra("order_uid"));

        // team/136-4.html splits on the dash: 136 goes out as the int team_id and 4 as the string
        // product_id. SecondActivity is told which fragment to show through
        // FragmentManager.INT_EXTRA.
        Intent team = open(SITE + "/mobile/team/136-4.html");
        assertEquals(SecondActivity.class.getName(), target(team));
        assertEquals(FragmentManager.FGT_GROUP_BUYING, team.getIntExtra(FragmentManager.INT_EXTRA, 0));
        assertEquals(136, team.getIntExtra("team_id", 0));
        assertEquals("4", team.getStringExtra("product_id"));

        // Tab pages get no extras. MainActivity receives the link itself as ACTION_VIEW data.
        Intent tab = open(SITE + "/mobile/cart.html");
        assertEquals(MainActivity.class.getName(), target(tab));
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("/mobile/cart.html", tab.getData().getPath());
    }

    @Test
    public void topicAndStorePagesOpenTheirTmsPage() {
        // The query value is built into a JSON file name passed as targetUrl. Topic 77 gives
        // appjson_topic_77.json, and store 5 gives appjson_main_5.json plus shopId 5.
        Intent topic = open(SITE + "/mobile/topicIndex.htm?topicpageId=77");
        assertEquals(PageActivity.class.getName(), target(topic));
        assertTrue(topic.getStringExtra("targetUrl").endsWith("/h5/data/appjson_topic_77.json"));

        Intent store = open(SITE + "/mobile/thirdStoreIndex.htm?storeId=5");
        assertEquals(PageActivity.class.getName(), target(store));
        assertTrue(store.getStringExtra("targetUrl").endsWith("/h5/data/appjson_main_5.json"));
        assertEquals("5", store.getStringExtra("shopId"));
    }

    @Test
    public void otherLinksAndNoInterceptOpenTheWebPageWithTheExtras() {
        Bundle extras = new Bundle();
        extras.putString("pay_type", "支付宝");
        // A host outside the shop falls through to the in-app browser. The browser gets the
        // original link as url along with every extra set through withExtras.
        String url = "https://pay.other.example/result?orderId=1";
        assertTrue(Nav.from(activity).withExtras(extras).toUri(url));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponBrowserActivity.class.getName(), target(web));
        assertEquals(url, web.getStringExtra("url"));
        assertEquals("支付宝", web.getStringExtra("pay_type"));

        // intercept=false：即使能匹配原生页面也用网页
        assertTrue(Nav.from(activity).toUri(SITE + "/mobile/list/123.html", false));
        assertEquals(CouponBrowserActivity.class.getName(), target(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void textThatIsNoLinkOpensNothing() {
        // Both a non-link string and null return false rather than throwing, and neither queues an
        // intent.
        assertFalse(Nav.from(activity).toUri("not a link"));
        assertFalse(Nav.from(activity).toUri(null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
