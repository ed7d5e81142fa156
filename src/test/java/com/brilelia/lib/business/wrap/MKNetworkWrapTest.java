/*
 * Starts a JDK HttpServer on a free local port and points the library's HTTP and HTTPS base URLs
 * at it in debug mode. It then drives business centres through a listener that records which
 * callback fired, the response code, and whether it ran on the main looper. Each route is a lambda
 * from request params to a status and body. Every request's merged query and form params are
 * logged per path in calls, so tests can script replies and also inspect what the library sent,
 * including retries after token codes. await pumps the main looper until a callback lands there.
 */
package com.brilelia.lib.business.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.consignee.MKConsigneeCenter;
import com.brilelia.lib.business.order.MKOrderCenter;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.ApiUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Business calls through MKNetworkWrap over real HTTP to a small server on 127.0.0.1, reached as
 * the app does: debug mode with the KEY_URL_HTTP(S) storage setting read by MKUrl.processUrl.
 */
@RunWith(RobolectricTestRunner.class)
public class MKNetworkWrapTest {
    private HttpServer server;
    /** path -> handler: request params -> {status, body} */
    private final Map<String, Function<Map<String, String>, Object[]>> routes = new HashMap<>();
    /** path -> params of each request received */
    private final Map<String, List<Map<String, String>>> calls = new HashMap<>();

    /**
     * Written by done on the thread that runs the listener and read by await. callback must be
     * reset to null before each call, as deleteConsignee does, or await returns at once with the
     * previous result.
     */
    private String code;
    private String callback;
    private boolean onMainThread;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress when the
        // base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every request path is expected to start with the /app prefix that the base URL adds.
            // Stripping it gives the keys used in routes and calls, so /app/user/consignee/delete
            // becomes /user/consignee/delete.
            String path = exchange.getRequestURI().getPath().substring("/app".length());
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            // Body params are added after query params, so a key present in both takes the body's
            // value.
            params.putAll(parse(body.toString(StandardCharsets.UTF_8)));
            Object[] answer;
            // The handler runs on server threads while tests replace routes. Logging and route
            // lookup share one lock on calls, so each request is recorded together with the
            // handler that answered it.
            synchronized (calls) {
                calls.computeIfAbsent(path, k -> new ArrayList<>()).add(params);
                // An unscripted path gets a 404 with an empty JSON object.
                answer = routes.containsKey(path) ? routes.get(path).apply(params) : new Object[]{404, "{}"};
            }
            byte[] bytes = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            // The length is the UTF-8 byte count rather than the character count, so Chinese
            // messages such as 地址不存在 are sent whole.
            exchange.sendResponseHeaders((Integer) answer[0], bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // CONTEXT and both URL keys are set before BrileliaLib.init, so any request made during
        // init already reaches this server; the session-token test relies on this for the launch
        // heartbeat.
        BrileliaLib.CONTEXT = app;
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/app";
        MKStorage.setStringValue("KEY_URL_HTTP", base);
        MKStorage.setStringValue("KEY_URL_HTTPS", base);
        BrileliaLib.init(app);
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /**
     * Decodes a form-encoded string into a map. Null or empty input gives an empty map, and a pair
     * without '=' maps to "". The split limit of 2 keeps later '=' signs inside the value, and a
     * repeated key keeps its last value. For example, "a=1&b&c=x%3Dy" gives a=1, b="" and c="x=y".
     */
    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    /**
     * All three callbacks funnel into done, so one set of fields describes the outcome of any
     * call; onError has no object, so code becomes null.
     */
    private final MKBusinessListener listener = new MKBusinessListener() {
        @Override
        public void onSuccess(MKBaseObject object) {
            done("success", object);
        }

        @Override
        public void onFail(MKBaseObject object) {
            done("fail", object);
        }

        @Override
        public void onError() {
            done("error", null);
        }
    };

    private void done(String which, MKBaseObject object) {
        callback = which;
        code = object == null ? null : object.getCode();
        // Compares loopers to record whether delivery happened on the main thread, which the first
        // test asserts after every call.
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 5 ms so posted callbacks run. It
     * fails with "no callback" if none arrived in time.
     */
    private void await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (callback == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertNotNull("no callback", callback);
    }

    /**
     * Clears callback first so that await waits for this call's result and not the previous one.
     */
    private void deleteConsignee() throws InterruptedException {
        callback = null;
        MKConsigneeCenter.deleteConsignee(new String[]{"c1"}, listener);
        await();
    }

    /**
     * The route is replaced between three calls. Code 10000 reaches onSuccess, and code 20001 in a
     * 200 reply reaches onFail with that code. A 500 with a non-JSON body reaches onError.
     */
    @Test
    public void successFailAndErrorReachListenerOnMainThread() throws Exception {
        MKStorage.setStringValue("session_token", "S");
        routes.put("/user/consignee/delete", p -> new Object[]{200, "{\"code\":\"10000\",\"msg\":\"ok\"}"});
        deleteConsignee();
        assertEquals("success", callback);
        assertTrue(onMainThread);
        // The uid array is sent as a JSON array string in one form field.
        assertEquals("[\"c1\"]", calls.get("/user/consignee/delete").get(0).get("consignee_uid_list"));

        routes.put("/user/consignee/delete", p -> new Object[]{200, "{\"code\":\"20001\",\"msg\":\"地址不存在\"}"});
        deleteConsignee();
        assertEquals("fail", callback);
        assertEquals("20001", code);
        assertTrue(onMainThread);

        routes.put("/user/consignee/delete", p -> new Object[]{500, "oops"});
        deleteConsignee();
        assertEquals("error", callback);
        assertTrue(onMainThread);
    }

    @Test
    public void sessionTokenFetchedSentAndRefreshedOnTokenCode() throws Exception {
        // A one-element array lets the lambda count issued tokens, so the first fetch returns S1
        // and the next S2.
        int[] issued = {0};
        routes.put("/auth/session_token/get",
                p -> new Object[]{200, "{\"code\":\"10000\",\"data\":{\"session_token\":\"S" + (++issued[0]) + "\"}}"});
        // the first token is refused as invalid, the second accepted
        routes.put("/trade/order/cancel", p -> new Object[]{200,
                "S2".equals(p.get("session_token")) ? "{\"code\":\"10000\"}" : "{\"code\":\"50002\"}"});

        // the app's launch first reports its push id, with the first token S1
        for (int i = 0; i < 400 && !calls.containsKey("/device/heartbeat"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Waiting for the heartbeat means S1 is already fetched and stored. The cancel therefore
        // first carries S1, and the 50002 reply makes the library fetch S2 and retry.
        MKOrderCenter.cancelOrder("U1", null, listener);
        await();

        assertEquals("success", callback);
        List<Map<String, String>> cancels = calls.get("/trade/order/cancel");
        // Exactly two requests are expected: the refused one and a single retry.
        assertEquals(2, cancels.size());
        assertEquals("S1", cancels.get(0).get("session_token"));
        Map<String, String> retried = new HashMap<>(cancels.get(1));
        assertEquals("S2", retried.get("session_token"));
        assertEquals("U1", retried.get("order_uid"));
        // The sign is taken out before recomputing, since it is computed over the other params; a
        // copy of the map is passed to getApiSign.
        String sign = retried.remove("api_sign");
        assertEquals(ApiUtils.getApiSign(new HashMap<>(retried)), sign);
        assertEquals("S2", MKStorage.getStringValue("session_token", ""));
    }

    @Test
    public void accessTokenRefreshedAndCallRetried() throws Exception {
        MKStorage.setStringValue("session_token", "S");
        MKStorage.setStringValue("access_token", "A1");
        MKStorage.setStringValue("refresh_token", "R1");
        // The refresh succeeds only for R1, and the delete answers 50004 until it sees A2.
        routes.put("/auth/access_token/refresh", p -> new Object[]{200, "R1".equals(p.get("refresh_token"))
                ? "{\"code\":\"10000\",\"data\":{\"access_token\":\"A2\",\"refresh_token\":\"R2\"}}"
                : "{\"code\":\"50006\"}"});
        routes.put("/user/consignee/delete", p -> new Object[]{200,
                "A2".equals(p.get("access_token")) ? "{\"code\":\"10000\"}" : "{\"code\":\"50004\"}"});

        deleteConsignee();

        assertEquals("success", callback);
        // Two deletes are expected: the first with A1 is refused with 50004, and the retry with A2
        // succeeds.
        assertEquals(2, calls.get("/user/consignee/delete").size());
        assertEquals("A2", MKStorage.getStringValue("access_token", ""));
        assertEquals("R2", MKStorage.getStringValue("refresh_token", ""));
    }

    @Test
    public void invalidRefreshTokenDropsLoginAndFails() throws Exception {
        MKStorage.setStringValue("session_token", "S");
        MKStorage.setStringValue("access_token", "A1");
        MKStorage.setStringValue("refresh_token", "old");
        routes.put("/auth/access_token/refresh", p -> new Object[]{200, "{\"code\":\"50006\"}"});
        routes.put("/user/consignee/delete", p -> new Object[]{200, "{\"code\":\"50004\"}"});

        deleteConsignee();

        assertEquals("fail", callback);
        assertEquals("50004", code);
        // With the refresh refused by 50006 there is no retry, and the original 50004 reply is
        // what reaches onFail.
        assertEquals(1, calls.get("/user/consignee/delete").size());
        assertEquals("", MKStorage.getStringValue("access_token", "x"));
    }
}
