package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Password login against the stand-in shop (seed user 13800000001 / abc12345). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ShopServer server;

    @Before
    public void pointAppAtStandInShop() throws Exception {
        server = new ShopServer();
        server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // the debug setting: stored base urls are used only by a debuggable build
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        BrileliaLib.CONTEXT = app;
        MKStorage.setStringValue("KEY_URL_HTTP", server.getBaseUrl());
        MKStorage.setStringValue("KEY_URL_HTTPS", server.getBaseUrl());
        BrileliaLib.init(app);
    }

    @After
    public void stopShop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private LoginActivity loginWith(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.et_phone.setText("13800000001");
        activity.et_password.setText(password);
        activity.btn_login.performClick();
        return activity;
    }

    @Test
    public void rightPasswordSignsInAndCloses() throws Exception {
        final LoginActivity activity = loginWith("abc12345");
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertTrue(MKUserCenter.isLogin());
    }

    @Test
    public void wrongPasswordShowsTheShopsMessageAndStays() throws Exception {
        final LoginActivity activity = loginWith("wrong-password");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(MKUserCenter.isLogin());
    }
}
