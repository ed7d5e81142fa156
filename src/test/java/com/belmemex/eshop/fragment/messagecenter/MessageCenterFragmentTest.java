/*
 * Opens SecondActivity on the message-centre page for a signed-in user. One test taps the
 * customer-service row and expects the chat screen to start once the chat account has come back.
 * The other waits for the offers dot and opens the offers list. It follows the list's single
 * message to the coupon detail, reads the coupon card there, then taps through to
 * CouponManageActivity. shown reads whatever fragment currently fills lyt_container, so each wait
 * notices the page switch.
 */
package com.belmemex.eshop.fragment.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.CouponManageActivity;
import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.fragment.FragmentManager;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Message centre: unread dots, the offers list, and a coupon message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterFragmentTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Looked up on every call because the container's fragment is replaced as the user moves
     * between pages.
     */
    private static Fragment shown(SecondActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lyt_container);
    }

    /** The detail's coupon list sits in the header of its goods grid. */
    private static ListView couponList(Fragment detail) {
        // The private listView field is read by reflection; a missing field or failed access fails
        // the test with an AssertionError.
        try {
            java.lang.reflect.Field f = MCCouponDetailFragment.class.getDeclaredField("listView");
            f.setAccessible(true);
            return (ListView) f.get(detail);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void customerServiceRowOpensTheChat() {
        shop.login();
        // The int extra picks the page SecondActivity shows, and FGT_MESSAGE_CENTER picks the
        // message centre.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra(FragmentManager.INT_EXTRA, FragmentManager.FGT_MESSAGE_CENTER);
        final SecondActivity activity = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        activity.findViewById(R.id.lyt_kf).performClick(); // 客服: the chat account comes from the shop, then the chat opens
        // Peeking does not consume the intent, so the assertion below can still take it once
        // something has been queued.
        ShopRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offersMessageOpensItsCouponAndMyCoupons() throws Exception {
        shop.login();
        // as the home bell opens it (SecondActivity.start(activity, 4))
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra(FragmentManager.INT_EXTRA, FragmentManager.FGT_MESSAGE_CENTER);
        final SecondActivity activity = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        final View offersDot = activity.findViewById(R.id.view_point_yh);
        // The dot is set once the unread counts have loaded.
        ShopRule.waitFor(() -> offersDot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, offersDot.getVisibility());

        activity.findViewById(R.id.lyt_yh).performClick();
        // Waits until the offers fragment has replaced the centre, has its view, and lists exactly
        // one message.
        ShopRule.waitFor(() -> shown(activity) instanceof MCCouponFragment && shown(activity).getView() != null
                && ((ListView) shown(activity).getView().findViewById(R.id.listView)).getAdapter().getCount() == 1);
        ListView list = shown(activity).getView().findViewById(R.id.listView);
        // getView builds the row afresh instead of reading a laid-out child, so the list never
        // needs a layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("优惠券到账", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // the message's link, as the shop serves it, opens the coupon it tells of
        row.findViewById(R.id.ll_main).performClick();
        // Tapping the message swaps in the coupon detail, and its coupon list gets an adapter once
        // the coupon has loaded.
        ShopRule.waitFor(() -> shown(activity) instanceof MCCouponDetailFragment && couponList(shown(activity)).getAdapter() != null);
        ListView coupons = couponList(shown(activity));
        View card = coupons.getAdapter().getView(0, null, coupons);
        assertEquals("满199减20", ((TextView) card.findViewById(R.id.tv_c_des)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.iv_used).getVisibility()); // not used yet

        // The detail's button leads on to the user's own coupons.
        shown(activity).getView().findViewById(R.id.tv_btn).performClick();
        assertEquals(CouponManageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
