/*
 * Drives a full address flow through real activities. A new user registers, then opens the editor
 * from the management screen, fills in the form and turns the region picker's wheels. After
 * saving, the user buys through the order-confirm helper, and the test reads the order the server
 * stored. Clicks are followed by idling the main looper, and server round trips by
 * ShopRule.waitFor. The picker is found as the app's latest popup window, and its wheels and
 * confirm button by walking its view tree.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.fragment.MineFragment;
import com.brilelia.uikit.component.datepicker.DatePicker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Consignee addresses: a newly registered user adds one through the form, the region picked in the picker
 * (its list from the region host), and places an order with it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {
    /**
     * Differs from ShopRule.MOBILE, so the register flow signs up a second user.
     */
    private static final String NEW_MOBILE = "13700000003";

    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Idling runs what the click posted, such as a dialog or a request's queued answer.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new user up on the register screen, as RegisterActivityTest does. */
    private void register() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("loginContext", MineFragment.TAG);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        activity.et_phone.setText(NEW_MOBILE);
        click(activity.tv_send_msg);
        // The server keeps the code it would have sent, so its presence shows that the send
        // request reached it.
        ShopRule.waitFor(() -> shop.server.getVerifyCode(NEW_MOBILE) != null);
        activity.et_sms_text.setText(shop.server.getVerifyCode(NEW_MOBILE));
        activity.et_password.setText("pass1234");
        activity.et_invite_code.setText("S001");
        click(activity.tv_register);
        // A successful sign-up shows a dialog; tapping its tv_ok closes it, and the wait ends once
        // the register screen finishes.
        ShopRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        ShopRule.waitFor(activity::isFinishing);
    }

    /**
     * Depth-first with each parent before its children; the test relies on the wheels appearing in
     * province, city, district order.
     */
    private static void views(View view, List<View> out) {
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A finger drags the wheel up by one row (16sp text with 10dp above and below). */
    private static void dragUpOneRow(View wheel) {
        // The drag runs from y 100 to y 64, 36 px upward, which is one row of 16 + 10 + 10 at the
        // default density of 1, where sp and dp equal pixels.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 64, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 64, 0));
    }

    @Test
    public void aNewUserAddsAnAddressWithThePickedRegionAndOrdersWithIt() throws Exception {
        register();
        // The add entry only starts the editor; the started intent is taken from the shadow and
        // launched by hand.
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        manage.findViewById(R.id.address_manage_layout).performClick();
        Intent add = shadowOf(manage).getNextStartedActivity();
        final AddressEditActivity2 editor = Robolectric.buildActivity(AddressEditActivity2.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.address_manage_people_text)).setText("小红");
        ((EditText) editor.findViewById(R.id.address_manage_phone_text)).setText(NEW_MOBILE);
        ((EditText) editor.findViewById(R.id.address_manage_address)).setText("中山路1号");
        TextView region = editor.findViewById(R.id.address_manage_province_text);
        region.performClick();
        final Application app = RuntimeEnvironment.getApplication();
        // The popup appears only after the region list has come from the server, hence a wait
        // rather than a single idle.
        ShopRule.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);

        // the picker opens on 上海市 上海市 黄浦区; the user turns to 江苏省 (南京市) and 鼓楼区
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        List<View> all = new ArrayList<>();
        views(picker.getContentView(), all);
        List<View> wheels = new ArrayList<>();
        View confirm = null;
        for (View view : all) {
            if (view instanceof DatePicker.WheelView) {
                wheels.add(view);
            } else if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                confirm = view;
            }
        }
        // Turning the province wheel brings its city along, so only the district wheel (index 2)
        // needs a second drag.
        dragUpOneRow(wheels.get(0));
        dragUpOneRow(wheels.get(2));
        // Confirm writes the three names, joined without spaces, into the region field.
        confirm.performClick();
        assertEquals("江苏省南京市鼓楼区", region.getText().toString());

        editor.findViewById(R.id.save).performClick();
        // The editor finishes only after the server has accepted the address.
        ShopRule.waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());

        // the new address is the one the order goes to
        final JSONArray orders = shop.server.data().getJSONArray("orders");
        final int before = orders.length();
        // The helper opens an order screen, and tapping pay sends the order with the address that
        // screen picked.
        OrderConfirmActivityTest.buyNow().tv_pay_btn.performClick();
        ShopRule.waitFor(() -> orders.length() > before);
        // The newest order is last; its consignee must carry each form field and the picked region
        // split into province, city and area.
        JSONObject consignee = orders.getJSONObject(orders.length() - 1).getJSONObject("consignee");
        assertEquals("小红", consignee.getString("consignee"));
        assertEquals("江苏省", consignee.getString("province"));
        assertEquals("南京市", consignee.getString("city"));
        assertEquals("鼓楼区", consignee.getString("area"));
        assertEquals("中山路1号", consignee.getString("address"));
    }
}
