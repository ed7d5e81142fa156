/*
 * Follows a refund application from a received order's detail, through the service chooser and
 * refund form, to the refund detail screen. It runs once with the prefilled amount and once with a
 * typed amount. Each screen is built from the intent the previous one started, so extras pass as
 * in the app.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.order.get.MKOrder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** 申请退款 from the received order's detail: goods chosen, refund only, a reason, sent; the refund detail opens. */
@RunWith(RobolectricTestRunner.class)
public class RefundFragmentActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    private static void idle() {
        // Runs posted main-thread work, such as showing the selection panel, before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next() {
        // Reads from the application's shadow, which records intents started by any activity, so
        // the caller need not know which screen started it.
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void refundOfTheReceivedOrderIsAppliedFor() {
        // null keeps the prefilled amount, the full 89.70 order total.
        applyForRefund(null, "￥89.70");
    }

    @Test
    public void typedAmountIsSentToTheCent() {
        // A typed 19.99 must reach the refund detail exactly, not rounded to 19.98 or 20.00.
        applyForRefund("19.99", "￥19.99");
    }

    /**
     * typedAmount replaces the prefilled amount when not null. refunded is the text expected on
     * the detail, with the ￥ prefix and two decimals.
     */
    private void applyForRefund(String typedAmount, String refunded) {
        shop.login();
        MKOrder received = OrderDetailActivityTest.seedOrder(0);
        OrderDetailActivity detail = OrderDetailActivityTest.openDetail(received.getOrder_uid());
        assertEquals("申请退款", detail.leftButton.getText().toString());
        detail.leftButton.performClick();
        idle();
        // Selects the goods row before confirming, so the chooser receives the chosen goods.
        detail.findViewById(R.id.item_cart_select_lay).performClick();
        idle();
        detail.rightButton.performClick(); // 确定
        Intent choose = next();
        assertEquals(RefundServiceChooseActivity.class.getName(), choose.getComponent().getClassName());

        RefundServiceChooseActivity chooser = Robolectric.buildActivity(RefundServiceChooseActivity.class, choose).setup().get();
        chooser.findViewById(R.id.onlyRefund).performClick();
        // Refund-only is started for a result, so its intent comes from the result requests, not
        // the plain started list.
        Intent form = shadowOf(chooser).getNextStartedActivityForResult().intent;

        RefundFragmentActivity a = Robolectric.buildActivity(RefundFragmentActivity.class, form).setup().get();
        // The form shows its layout and loads its reasons asynchronously; the amount and reason
        // steps need both.
        ShopRule.waitFor(() -> a.linearLayout.getVisibility() == View.VISIBLE && a.refundReasons != null);
        assertEquals("仅退款", ((TextView) a.findViewById(R.id.spinner_service)).getText().toString());
        assertEquals("89.70", ((TextView) a.findViewById(R.id.ed_amount)).getText().toString());
        if (typedAmount != null) {
            ((TextView) a.findViewById(R.id.ed_amount)).setText(typedAmount);
        }
        a.findViewById(R.id.layout_reason).performClick();
        // Confirming without moving the wheel takes the first reason, 不想要了, as the detail later
        // shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        a.findViewById(R.id.btn_refund_submit).performClick();
        ShopRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        // After the success dialog, three seconds of looper time run the delayed step that starts
        // the refund detail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent refundDetail = next();
        assertEquals(RefundDetailActivity.class.getName(), refundDetail.getComponent().getClassName());

        RefundDetailActivity d = Robolectric.buildActivity(RefundDetailActivity.class, refundDetail).setup().get();
        ShopRule.waitFor(() -> ((TextView) d.findViewById(R.id.tv_refund_status)).length() > 0);
        assertEquals("退款中", ((TextView) d.findViewById(R.id.tv_refund_status)).getText().toString());
        assertEquals("不想要了", ((TextView) d.findViewById(R.id.tv_refund_reason)).getText().toString());
        assertEquals(refunded, ((TextView) d.findViewById(R.id.tv_refund_money)).getText().toString());
    }
}
