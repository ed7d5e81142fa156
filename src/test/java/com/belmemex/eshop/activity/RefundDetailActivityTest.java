/*
 * Tests the refund detail screen for a received order. The refund is applied for directly through
 * MKOrderCenter.refundOrder instead of through the form. applyRefund seeds the order and blocks
 * until the server answers; open builds the detail screen and waits for an expected status; text
 * reads a TextView. The tests send a return waybill through a dialog fragment, change the reason
 * through the refund form, or cancel the refund and check the order detail.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.order.MKOrderCenter;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.order.backorder.MKBackOrder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** 查看退款申请 of the received order: the return waybill is sent, or the refund cancelled. */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** Applies for a refund of the whole received order, as the refund form sends it; returns its uid. */
    private static String applyRefund(int isBack) {
        MKOrder received = OrderDetailActivityTest.seedOrder(0);
        MKBackOrder back = new MKBackOrder();
        back.setOrder_uid(received.getOrder_uid());
        back.setIs_back(isBack);
        back.setBackprice(received.getTotal_amount());
        back.setBackreason(2);
        back.setBack_remark(" ");
        back.setBackOrderItemList(new ArrayList<>());
        back.setImages(new ArrayList<>());
        // A one-element array lets the anonymous listener set a flag, since it can only capture
        // effectively final locals.
        boolean[] done = {false};
        MKOrderCenter.refundOrder(back, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject result) {
                done[0] = true;
            }

            @Override
            public void onFail(MKBaseObject result) {
                throw new AssertionError(result.getMsg());
            }

            @Override
            public void onError() {
                throw new AssertionError("no answer");
            }
        });
        // Blocks until onSuccess ran, so the refund exists on the server before any screen asks
        // for it.
        ShopRule.waitFor(() -> done[0]);
        return received.getOrder_uid();
    }

    /**
     * order_status is always sent as 50, whatever the order. The status argument is only the text
     * awaited in tv_refund_status, and it is asserted before returning, so callers get a screen
     * whose data has loaded.
     */
    private static RefundDetailActivity open(String orderUid, String status) {
        RefundDetailActivity a = Robolectric.buildActivity(RefundDetailActivity.class,
                new Intent().putExtra("order_id", orderUid).putExtra("order_status", 50)).setup().get();
        ShopRule.waitFor(() -> status.equals(text(a, R.id.tv_refund_status)));
        assertEquals(status, text(a, R.id.tv_refund_status));
        return a;
    }

    private static String text(RefundDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void returnWaybillIsSentAndTheSellerAwaitsTheGoods() {
        shop.login();
        // With isBack 1 the detail shows that the seller agreed to the return, and the center
        // button offers to fill in the waybill.
        RefundDetailActivity a = open(applyRefund(1), "卖家同意退货");
        assertEquals("退货退款", text(a, R.id.tv_refund_service));
        assertEquals("商品质量问题", text(a, R.id.tv_refund_reason));
        assertEquals("填写物流", text(a, R.id.btn_center));
        a.findViewById(R.id.btn_center).performClick();
        // Idling commits the fragment transaction, so the dialog fragment can then be found by its
        // tag, which equals the button text.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("填写物流");
        ((TextView) dialog.getDialog().findViewById(R.id.et_express_num)).setText("SF3000000003");
        ((TextView) dialog.getDialog().findViewById(R.id.et_express_name)).setText("顺丰速运");
        dialog.getDialog().findViewById(R.id.btn_send).performClick();
        // Sending the waybill moves the status to the seller awaiting the goods, shown after the
        // server answers.
        ShopRule.waitFor(() -> "卖家待收货".equals(text(a, R.id.tv_refund_status)));
        assertEquals("卖家待收货", text(a, R.id.tv_refund_status));
        assertEquals("提交完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modifyingTheRefundSendsTheNewReason() {
        shop.login();
        String uid = applyRefund(2);
        RefundDetailActivity a = open(uid, "退款中");
        assertEquals("修改申请", text(a, R.id.btn_center));
        a.findViewById(R.id.btn_center).performClick();
        // peekNextStartedActivity looks without consuming, so getNextStartedActivity on the next
        // line still returns the form's intent.
        ShopRule.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        RefundFragmentActivity form = Robolectric.buildActivity(RefundFragmentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The reason list and the goods row load asynchronously; clicking before either exists
        // would do nothing.
        ShopRule.waitFor(() -> form.refundReasons != null && form.findViewById(R.id.item_cart_select_lay) != null);
        assertEquals("商品质量问题", ((TextView) form.findViewById(R.id.tv_reason)).getText().toString());
        form.findViewById(R.id.item_cart_select_lay).performClick();
        form.findViewById(R.id.layout_reason).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.next).performClick(); // the wheel starts at the first reason
        // Two steps move the wheel from the first reason to the third, which is 发错货, as asserted
        // at the end.
        ShadowDialog.getLatestDialog().findViewById(R.id.next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        form.findViewById(R.id.btn_refund_submit).performClick();
        // The success dialog carries tv_msg. Advancing the looper three seconds runs the delayed
        // close, after which the form is finishing.
        ShopRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(form.isFinishing());
        // A freshly opened detail reads the stored refund, which shows the new reason reached the
        // server.
        assertEquals("发错货", text(open(uid, "退款中"), R.id.tv_refund_reason));
    }

    @Test
    public void cancellingTheRefundReturnsTheOrderToReceived() {
        shop.login();
        String uid = applyRefund(2);
        RefundDetailActivity a = open(uid, "退款中");
        assertEquals("撤销申请", text(a, R.id.btn_left));
        a.findViewById(R.id.btn_left).performClick();
        // The confirmation is a dialog shown after the click, so the test waits until it is
        // showing before choosing method_two.
        ShopRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.method_two).performClick();
        ShopRule.waitFor(() -> "撤销完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("撤销完成", ShadowToast.getTextOfLatestToast());
        // Opening the order detail afresh shows the order's status after cancellation has returned
        // it to 已签收.
        OrderDetailActivity detail = OrderDetailActivityTest.openDetail(uid);
        assertEquals("已签收", OrderDetailActivityTest.text(detail, R.id.status));
    }
}
