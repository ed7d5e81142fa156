/*
 * Runs IdentifyActivity's verification flow against the test shop and checks the results in the
 * shop's data rather than on screen. Each test logs in and reaches the fragment with the name,
 * ID-number and photo fields, either through the SMS step, straight from settlement, or from the
 * withdrawal entry. It fills that fragment through fillAndSubmit, then checks what the shop stored
 * for the first user. The first test also walks external storage to make sure no file was written
 * there.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.fragment.identity.IFirstFragment;
import com.belmemex.eshop.fragment.identity.ISecondFragment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** Real-name verification: SMS check, name, ID number and both ID photos reach the shop, and no copy of them is left in shared storage. */
@RunWith(RobolectricTestRunner.class)
public class IdentifyActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Finds whichever identity fragment is added and not hidden by scanning the support fragment
     * manager. It returns null while neither is shown, which the waitFor calls poll past.
     */
    private static Fragment current(IdentifyActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && (f instanceof ISecondFragment || f instanceof IFirstFragment)) return f;
        }
        return null;
    }

    /** The camera hands back a thumbnail, as IdentifyActivity's fragment asks it to. */
    private static void photo(Fragment second, int requestCode) {
        // No camera activity runs: the result goes directly into the fragment's onActivityResult
        // with RESULT_OK.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        second.onActivityResult(requestCode, Activity.RESULT_OK, data);
    }

    private static void fillAndSubmit(Fragment second) {
        ((EditText) second.getView().findViewById(R.id.text_realname)).setText("张三");
        ((EditText) second.getView().findViewById(R.id.et_id)).setText("110101199001011234");
        // Request codes 2 and 4 are used as given. The tests only assert that both stored photo
        // sides are non-empty, not which code filled which side.
        photo(second, 2);
        photo(second, 4);
        second.getView().findViewById(R.id.tv_option).performClick();
        // The callers read the shop's data right after this wait, so they rely on the dialog
        // appearing only once the submit request has been handled.
        ShopRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void verifiedWithTheSmsCodeTheShopKeepsNameAndIdNumber() throws Exception {
        shop.login();
        final IdentifyActivity activity = Robolectric.buildActivity(IdentifyActivity.class).setup().get();
        ShopRule.waitFor(() -> activity.findViewById(R.id.next) != null);
        activity.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShopRule.waitFor(() -> current(activity) instanceof IFirstFragment);
        final Fragment first = current(activity);
        first.getView().findViewById(R.id.send_msg).performClick();
        // The code is read back from the server, which records the one it issued for that mobile
        // number; the wait covers the send request's round trip.
        ShopRule.waitFor(() -> shop.server.getVerifyCode(ShopRule.MOBILE) != null);
        ((EditText) first.getView().findViewById(R.id.sms_text)).setText(shop.server.getVerifyCode(ShopRule.MOBILE));
        first.getView().findViewById(R.id.next).performClick();
        ShopRule.waitFor(() -> current(activity) instanceof ISecondFragment);

        fillAndSubmit(current(activity));
        JSONObject user = shop.server.data().getJSONArray("users").getJSONObject(0);
        assertEquals("张三", user.getString("info_realname"));
        assertEquals("110101199001011234", user.getString("info_cardid"));
        assertTrue(user.getString("idCardFrontSide").length() > 0 && user.getString("idCardBackSide").length() > 0);
        // the ID photos stay in the app's own storage: none is left where other apps can read it
        try (Stream<Path> shared = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            assertEquals(0, shared.filter(Files::isRegularFile).count());
        }
    }

    @Test
    public void fromSettlementNoSmsCodeIsAskedAndTheShopStillAccepts() throws Exception {
        shop.login();
        // With the flag set to "1" the form fragment is expected at once: only the looper is idled
        // before current() goes to fillAndSubmit, with no next tap and no SMS step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentifyActivity.class).putExtra("IKEY_SETTLEMENT_FLAG", "1");
        final IdentifyActivity activity = Robolectric.buildActivity(IdentifyActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fillAndSubmit(current(activity));
        assertEquals("张三", shop.server.data().getJSONArray("users").getJSONObject(0).getString("info_realname"));
    }

    @Test
    public void shopOwnerWithdrawalIdentityIsSavedAndListed() throws Exception {
        shop.login();
        // From the withdrawal entry a single next tap reaches the form. The shop keeps the result
        // under saleIdentity, with the ID number stored as cardid_se rather than info_cardid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentifyActivity.class).putExtra("from", IdentifyActivity.WITH_DRAW_IDENTIFY);
        final IdentifyActivity activity = Robolectric.buildActivity(IdentifyActivity.class, intent).setup().get();
        ShopRule.waitFor(() -> activity.findViewById(R.id.next) != null);
        activity.findViewById(R.id.next).performClick();
        ShopRule.waitFor(() -> current(activity) instanceof ISecondFragment);
        fillAndSubmit(current(activity));
        JSONObject saved = shop.server.data().getJSONArray("users").getJSONObject(0).getJSONObject("saleIdentity");
        assertEquals("张三", saved.getString("info_realname"));
        assertEquals("110101199001011234", saved.getString("cardid_se"));
    }
}
