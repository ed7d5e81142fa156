/*
 * Starts a second ShopServer beside the rule's own, opens DebugUrlDialog on a fresh activity,
 * types the second server's base URL into both host fields and confirms. The result is read from
 * three places: MKStorage's KEY_URL_HTTPS, the MKUrl constants, and a session_token that changes
 * once the new host answers. The @After stop shuts the second server down even when an assertion
 * fails.
 */
package com.belmemex.eshop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.stub.ShopServer;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.foundation.storage.MKStorage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The developer dialog shows the custom API host in use and switches the app to another one, with a new session from it. */
@RunWith(RobolectricTestRunner.class)
public class DebugUrlDialogTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Only started inside the test, with start(0). Its getBaseUrl gives the address typed into the
     * dialog.
     */
    private final ShopServer other = new ShopServer();

    @After
    public void stopOther() {
        other.stop();
    }

    @Test
    public void customHostAppliedToEveryApiAndSessionRenewed() throws Exception {
        other.start(0);
        // Taken before the switch so the later wait can tell a renewed session from the old one.
        final String before = MKStorage.getStringValue("session_token", "");
        DebugUrlDialog dialog = new DebugUrlDialog(Robolectric.buildActivity(BaseFragmentActivity.class).setup().get());
        dialog.show();
        EditText http = (EditText) dialog.findViewById(R.id.edit_http);
        EditText https = (EditText) dialog.findViewById(R.id.edit_https);
        assertEquals(shop.server.getBaseUrl(), http.getText().toString());

        http.setText(other.getBaseUrl());
        https.setText(other.getBaseUrl());
        dialog.findViewById(R.id.ok).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(other.getBaseUrl(), MKStorage.getStringValue("KEY_URL_HTTPS", ""));
        // USER_LOGIN is read after the click, so the API URLs must have been rebuilt, not only the
        // host stored.
        assertTrue(MKUrl.USER_LOGIN, MKUrl.USER_LOGIN.startsWith(other.getBaseUrl()));
        ShopRule.waitFor(() -> !before.equals(MKStorage.getStringValue("session_token", "")));
        assertFalse(before.equals(MKStorage.getStringValue("session_token", "")));
    }
}
