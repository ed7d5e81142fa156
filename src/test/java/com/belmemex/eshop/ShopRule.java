package com.belmemex.eshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.WindowManagerGlobal;

import com.belmemex.eshop.controller.detail.tools.ItemDataQueue;
import com.belmemex.eshop.controller.detail.tools.ItemDataThreadPool;
import com.belmemex.eshop.custom.UpdateDialog;
import com.belmemex.eshop.stub.ShopServer;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.storage.MKStorage;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in shop server on 127.0.0.1 and points the app at it through its own debug setting
 * (a debuggable build reads KEY_URL_HTTP / KEY_URL_HTTPS, MKUrl.processUrl); stops it after the test.
 */
public class ShopRule extends ExternalResource {
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "abc12345";

    public final ShopServer server = new ShopServer();
    /**
     * One port for the whole run: the app's URL fields are static finals set by MKUrl.processUrl, and code
     * the JVM has compiled may keep the value they held then, so every test's shop answers at the same address.
     */
    private static int port;
    private final ExecutorService tasks = Executors.newSingleThreadExecutor();

    @Override
    protected void before() throws Throwable {
        // ButterKnife re-arms clicks through a post that a test ending on a click leaves unrun
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // a fresh serial executor, so that a task left waiting by an earlier test holds up none of this one's
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // screens of earlier tests stay registered on the app's event bus: a fresh bus, so that none of them
        // hears this test's events (a login, say) and asks the shop for pages that are gone; and no update
        // dialog of an earlier test counts as showing
        clearSingleton(EventBus.class, "defaultInstance");
        clearSingleton(UpdateDialog.class, "updateDialog");
        port = server.start(port);
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        BrileliaLib.CONTEXT = app;
        MKStorage.setStringValue("KEY_URL_HTTP", server.getBaseUrl());
        MKStorage.setStringValue("KEY_URL_HTTPS", server.getBaseUrl());
        BrileliaLib.init(app);
    }

    @Override
    protected void after() {
        server.stop();
        tasks.shutdown();
        // a detail page's pool threads wait up to 30 s for its parts: they are let go now, and what they hand
        // to the page's handler thread is run in this test, not in a later one
        ItemDataQueue.get().cancelAll();
        ThreadPoolExecutor parts = (ThreadPoolExecutor) ItemDataThreadPool.get();
        // requests and background tasks still on their way now fail at once: their answers are delivered
        // here, while this test's screens are alive, and not into the next test
        try {
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (networkIdle() && tasks.isTerminated() && parts.getCompletedTaskCount() == parts.getTaskCount()
                        && shadowOf(Looper.getMainLooper()).isIdle()) {
                    shadowOf(ItemDataThreadPool.getHandlerThread().getLooper()).idle();
                    shadowOf(Looper.getMainLooper()).idle();
                    break;
                }
                Thread.sleep(25);
            }
        } catch (Exception lateAnswer) {
            // a late answer to a screen this test has finished with
        }
        // the test's windows are closed: work still on its way (a picture, a countdown tick) then lays out no
        // screen of this test while the next test is set up, when the app has no ActivityThread
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    private static void clearSingleton(Class<?> type, String field) throws ReflectiveOperationException {
        java.lang.reflect.Field instance = type.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Every network thread of the app's request queue waits for work. */
    private static boolean networkIdle() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().equals("volley-network")) {
                boolean waiting = false;
                for (StackTraceElement frame : thread.getValue()) {
                    waiting |= frame.getMethodName().equals("getTask");
                }
                if (!waiting) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Runs the main looper until done holds (answers from the server arrive on it), at most 20 s. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs the seed user in through the library and takes their profile, as LoginActivity does (login type 1: password). */
    public void login() {
        final boolean[] done = {false};
        MKUserCenter.login(MOBILE, PASSWORD, 1, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject result) {
                done[0] = true;
            }

            @Override
            public void onFail(MKBaseObject result) {
                throw new AssertionError(result == null ? "login failed" : result.getMsg());
            }

            @Override
            public void onError() {
                throw new AssertionError("login: no answer");
            }
        });
        waitFor(() -> done[0]);
        if (!MKUserCenter.isLogin()) {
            throw new AssertionError("not logged in");
        }
        Outcome profile = new Outcome();
        MKUserCenter.getUserInfo(profile);
        profile.await();
    }

    /** Records which listener callback fired and with what. */
    public static class Outcome implements MKBusinessListener {
        public String callback;
        public MKBaseObject object;

        @Override
        public void onSuccess(MKBaseObject object) {
            finish("success", object);
        }

        @Override
        public void onFail(MKBaseObject object) {
            finish("fail", object);
        }

        @Override
        public void onError() {
            finish("error", null);
        }

        private void finish(String callback, MKBaseObject object) {
            this.object = object;
            this.callback = callback;
        }

        public Outcome await() {
            waitFor(() -> callback != null);
            return this;
        }
    }
}
