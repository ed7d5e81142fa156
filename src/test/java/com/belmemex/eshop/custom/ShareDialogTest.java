/*
 * Opens ShareDialog on a bare Activity, shares a page from the test server through the first grid
 * entry and judges the result by the toast. ShareSDK.setClientValid decides whether the WeChat
 * client counts as present. The signed-in test turns it on and expects the share to be recorded on
 * the server. noWeChat turns it off after every test, so the other test runs without a client.
 */
package com.belmemex.eshop.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;

/** Sharing: a share through WeChat completes, an activity share is reported to the shop. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    /**
     * Path under the test server's base URL; the recorded share must carry the full URL.
     */
    private static final String PAGE = "/mobile/item/1001.html";

    @Rule
    public ShopRule shop = new ShopRule();

    @After
    public void noWeChat() {
        ShareSDK.setClientValid(false);
    }

    /** Taps the sheet's first entry, "wxobline" (WeChat). */
    private static void shareToWeChat(ShareDialog dialog) {
        GridView grid = dialog.findViewById(R.id.share_gridview);
        // performItemClick needs an item view, so the view for position 0 is built straight from
        // the adapter instead of taken from a laid-out grid.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShopRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void activityShareOfASignedInUserIsReportedToTheShop() throws Exception {
        shop.login();
        ShareSDK.setClientValid(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = new ShareDialog(activity);
        dialog.showShareActivity("标题", "内容", shop.server.getBaseUrl() + PAGE, null, "5元券");
        shareToWeChat(dialog);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        JSONObject share = shop.server.data().getJSONArray("shares").getJSONObject(0);
        assertEquals(shop.server.getBaseUrl() + PAGE, share.getString("pageUrl"));
        // The recorded share must carry user_id 1, tying it to the login above.
        assertEquals(1, share.getLong("user_id"));
    }

    @Test
    public void withoutWeChatTheShareFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = new ShareDialog(activity);
        // Uses showWithShare, the plain share, with the client left invalid, so the toast must be
        // the failure text.
        dialog.showWithShare("标题", "内容", shop.server.getBaseUrl() + PAGE, null, null);
        shareToWeChat(dialog);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
