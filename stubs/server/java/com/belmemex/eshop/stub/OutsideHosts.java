// Stand-in for the fixed outside hosts the app's code names (stubs/server), used by tests and local runs; not part of the app.
package com.belmemex.eshop.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The outside hosts of the app's code, which the run's JVM resolves to 127.0.0.1 (stubs/server/hosts, given by
 * -Djdk.net.hosts.file): https on 127.0.0.1:443 answers the region list (cdn1.store.example/areajson.json, from
 * shop-areas.json) with the certificate of stand-in-tls.p12, which the run trusts (-Djavax.net.ssl.trustStore);
 * http on 127.0.0.1:80 answers the uploaded pictures (img1.* hosts + the /upload answer's "img/NAME.png").
 * One pair of listeners serves the JVM while any {@link ShopServer} runs (a test may run two), answering from the
 * store of the one started last.
 */
class OutsideHosts {
    static final String PASSWORD = "stand-in";

    private static final Deque<ShopStore> stores = new ArrayDeque<>();
    private static OutsideHosts running;

    private HttpsServer https;
    private HttpServer http;

    /** A server starts: the listeners start with the first one. */
    static synchronized void open(ShopStore store) throws IOException {
        if (running == null) {
            OutsideHosts hosts = new OutsideHosts();
            hosts.start();
            running = hosts;
        }
        stores.push(store);
    }

    /** A server stops: the listeners stop with the last one. */
    static synchronized void close(ShopStore store) {
        stores.remove(store);
        if (stores.isEmpty() && running != null) {
            running.stop();
            running = null;
        }
    }

    private static synchronized ShopStore store() {
        return stores.peek();
    }

    private void start() throws IOException {
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/areajson.json", ex -> send(ex, "application/json;charset=UTF-8", ShopStore.resource("shop-areas.json")));
        https.setExecutor(Executors.newSingleThreadExecutor());
        https.start();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
        http.createContext("/img/", ex -> {
            ShopStore store = store();
            byte[] img;
            synchronized (store) {
                img = store.image(ex.getRequestURI().getRawPath().substring(5));
            }
            send(ex, "image/png", img);
        });
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.start();
    }

    private void stop() {
        for (HttpServer server : new HttpServer[]{https, http}) {
            if (server != null) {
                server.stop(0);
                ((ExecutorService) server.getExecutor()).shutdownNow();
            }
        }
        https = null;
        http = null;
    }

    private static SSLContext tls() throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(new ByteArrayInputStream(ShopStore.resource("stand-in-tls.p12")), PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("stand-in certificate", e);
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }
}
