/*
 * Covers editing and deleting a certificate on CertificateActivity, and the coupon activation that
 * leads there from CouponManageActivity. Both tests seed one birth certificate into the first
 * user's record before login. They then wait for the screen's list to show exactly that one. The
 * assertions read the same user record afterwards to see what the shop stored.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** ID certificates: edit and delete a saved certificate; activate a coupon from My coupons with it. */
@RunWith(RobolectricTestRunner.class)
public class CertificateActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * The first user in the shop's data, which the tests treat as the logged-in account. They seed
     * it before login and inspect it afterwards.
     */
    private JSONObject user() throws Exception {
        return shop.server.data().getJSONArray("users").getJSONObject(0);
    }

    /**
     * The certificate goes into the record before login and before the activity is built, so the
     * first fetch already returns it. The intent is taken as a parameter so the coupon test can
     * pass in the one CouponManageActivity started.
     */
    private CertificateActivity openWithABirthCertificate(Intent intent) throws Exception {
        user().put("certs", new JSONArray().put(new JSONObject().put("cert_id", 501).put("cert_type", "2")
                .put("cert_name", "出生证").put("cert_no", "B123456").put("baby_name", "小宝").put("cert_pic", "")));
        shop.login();
        final CertificateActivity activity = Robolectric.buildActivity(CertificateActivity.class, intent).setup().get();
        ShopRule.waitFor(() -> activity.certificate_list.getAdapter().getCount() == 1);
        assertEquals(1, activity.certificate_list.getAdapter().getCount());
        return activity;
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), CertificateActivity.class);
    }

    @Test
    public void editingThenDeletingACertificateChangesItOnTheShop() throws Exception {
        final CertificateActivity activity = openWithABirthCertificate(intent());
        ListAdapter adapter = activity.certificate_list.getAdapter();
        // The row view for position 0 is built straight from the adapter and its edit button
        // clicked. The edit form's fields then appear, filled from the certificate.
        adapter.getView(0, null, activity.certificate_list).findViewById(R.id.ll_edit).performClick();
        ShopRule.waitFor(() -> activity.findViewById(R.id.et_realname) != null);
        EditText name = activity.findViewById(R.id.et_realname);
        assertEquals("小宝", name.getText().toString());
        name.setText("大宝");
        activity.findViewById(R.id.next).performClick();
        // A dialog after saving marks that the shop has answered, so the stored baby_name can then
        // be checked.
        ShopRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("大宝", user().getJSONArray("certs").getJSONObject(0).getString("baby_name"));

        // The delete button is taken from a newly built row view for position 0.
        View row = adapter.getView(0, null, activity.certificate_list);
        row.findViewById(R.id.ll_delete).performClick();
        // Deletion is waited for on the list, then checked both in the shop's record and in the
        // adapter.
        ShopRule.waitFor(() -> activity.certificate_list.getAdapter().getCount() == 0);
        assertEquals(0, user().getJSONArray("certs").length());
        assertEquals(0, activity.certificate_list.getAdapter().getCount());
    }

    @Test
    public void myCouponsActivateOpensTheMatchingCertificateWhichActivatesTheCoupon() throws Exception {
        shop.login();
        final CouponManageActivity coupons = Robolectric.buildActivity(CouponManageActivity.class).setup().get();
        ShopRule.waitFor(() -> coupons.listView.getAdapter().getCount() == 1);
        TextView activate = coupons.listView.getAdapter().getView(0, null, coupons.listView).findViewById(R.id.tv_usenow);
        assertEquals("激活", activate.getText().toString()); // 满199减20 asks for a birth certificate
        activate.performClick();
        // Clicking 激活 started CertificateActivity. That started intent is reused to build the
        // screen, and the seeded birth certificate's number then appears in the form.
        final CertificateActivity activity = openWithABirthCertificate(shadowOf(coupons).getNextStartedActivity());
        ShopRule.waitFor(() -> activity.findViewById(R.id.et_cardid) != null
                && "B123456".equals(((EditText) activity.findViewById(R.id.et_cardid)).getText().toString()));
        activity.findViewById(R.id.next).performClick();
        final JSONObject coupon = user().getJSONArray("coupons").getJSONObject(0);
        // Activation stores the certificate on the coupon as a user_cert JSON string. The string
        // is parsed to check the number.
        ShopRule.waitFor(() -> coupon.has("user_cert"));
        JSONObject cert = new JSONObject(coupon.getString("user_cert"));
        assertEquals("B123456", cert.getString("cert_no"));
    }
}
