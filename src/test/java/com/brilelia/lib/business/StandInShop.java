package com.brilelia.lib.business;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in shop server for the centre tests: an HttpServer on 127.0.0.1 that answers each path
 * with the status and body set by the test and keeps the parameters of the last request per path.
 * The app reaches it only through the debug url setting (MKStorage KEY_URL_HTTP/KEY_URL_HTTPS,
 * read by MKUrl.processUrl in debug mode).
 */
public class StandInShop {
    private final HttpServer server;
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
    private final Map<String, String> methods = new ConcurrentHashMap<>();

    public StandInShop() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Map<String, String> params = decode(exchange.getRequestURI().getRawQuery());
                params.putAll(decode(new String(readAll(exchange.getRequestBody()), "UTF-8")));
                received.put(path, params);
                methods.put(path, exchange.getRequestMethod());
                String body = bodies.containsKey(path) ? bodies.get(path) : "";
                int status = statuses.containsKey(path) ? statuses.get(path) : 404;
                byte[] bytes = body.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
    }

    /** Points the app at this server in debug mode and fills the MKUrl addresses. */
    public void connect(Context context) {
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        BrileliaLib.CONTEXT = context.getApplicationContext();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/app";
        MKStorage.setStringValue("KEY_URL_HTTP", base);
        MKStorage.setStringValue("KEY_URL_HTTPS", base);
        // a session is already held, so requests go straight to the business path
        MKStorage.setStringValue("session_token", "session-1");
        BrileliaLib.init(context);
    }

    public void answer(String path, int status, String body) {
        statuses.put(path, status);
        bodies.put(path, body);
    }

    /** Parameters of the last request to path (query string and form body together), or null. */
    public Map<String, String> params(String path) {
        return received.get(path);
    }

    public String method(String path) {
        return methods.get(path);
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until done[0] is set (the listener was called) or 10 s pass. */
    public static void await(boolean[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Records which listener callback fired and with what. */
    public static class Outcome implements MKBusinessListener {
        public final boolean[] done = {false};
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
            this.callback = callback;
            this.object = object;
            done[0] = true;
        }

        /** Waits for the callback through the main looper. */
        public Outcome await() throws InterruptedException {
            StandInShop.await(done);
            return this;
        }
    }

    private static Map<String, String> decode(String form) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
