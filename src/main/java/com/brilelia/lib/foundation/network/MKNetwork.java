/*
 * Front end of the library's HTTP layer. One shared instance owns a lazily created request queue,
 * and get, post and postFile each wrap a StringRequest subclass around the caller's
 * NetworkListener. Requests run on the queue's worker threads. The success listener parses the
 * body as JSON and calls onSuccess, while both parse failures and transport errors end in onError,
 * so a listener gets one of the two per request unless the request is canceled. Callers choose the
 * body form: a query string, a URL-encoded form, or a hand-built multipart body.
 */
package com.brilelia.lib.foundation.network;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.network.volley.AuthFailureError;
import com.brilelia.lib.foundation.network.volley.Request;
import com.brilelia.lib.foundation.network.volley.RequestQueue;
import com.brilelia.lib.foundation.network.volley.Response;
import com.brilelia.lib.foundation.network.volley.VolleyError;
import com.brilelia.lib.foundation.network.volley.toolbox.StringRequest;
import com.brilelia.lib.foundation.network.volley.toolbox.Volley;
import com.brilelia.lib.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 网络请求（Volley 队列）：GET、POST 表单和文件上传。返回内容按 JSONObject 解析后在主线程回调，
 * 网络错误或返回不是 JSON 时回调 onError。
 */
public class MKNetwork {
    private static MKNetwork mInstance;
    private RequestQueue mRequestQueue;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized MKNetwork getInstance() {
        if (mInstance == null) {
            mInstance = new MKNetwork();
        }
        return mInstance;
    }

    /**
     * The queue is built from BrileliaLib.CONTEXT on first use and reused by every later request.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(BrileliaLib.CONTEXT);
        }
        return mRequestQueue;
    }

    /**
     * GET，params 不为空时拼到地址的查询串上
     */
    public void get(String url, HashMap<String, String> params, NetworkListener listener) {
        if (params != null && !params.isEmpty()) {
            // Appends '&' when the URL already has a query and '?' otherwise; for example, a?x=1
            // with {k=v} becomes a?x=1&k=v.
            StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Keys and values are URL-encoded as UTF-8, and a null value is sent as an
                    // empty string, giving k=.
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8")).append('&');
                }
            } catch (IOException e) {
                // URLEncoder throws UnsupportedEncodingException, a subclass of IOException, only
                // for an unknown charset, so it is rethrown unchecked here.
                throw new IllegalStateException(e);
            }
            // Drops the trailing '&' left by the loop.
            url = sb.substring(0, sb.length() - 1);
        }
        // The returned Request is not kept, so callers cannot cancel it through this class.
        getRequestQueue().add(new StringRequest(Request.Method.GET, url, successListener(listener), errorListener(listener)));
    }

    /**
     * POST 表单
     */
    public void post(String url, final HashMap<String, String> params, NetworkListener listener) {
        // getParams feeds Request.getPostBody, which URL-encodes the map. A null or empty map
        // still sends a POST, but with no body.
        getRequestQueue().add(new StringRequest(Request.Method.POST, url, successListener(listener), errorListener(listener)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        });
    }

    /**
     * multipart/form-data 上传：params 为文本字段，files 为文件字段
     */
    public void postFile(String url, final HashMap<String, String> params, final Map<String, File> files, NetworkListener listener) {
        // A random boundary per call, so it is unlikely to appear inside field values or file
        // bytes.
        final String boundary = "----MKNetwork" + UUID.randomUUID().toString().replace("-", "");
        getRequestQueue().add(new StringRequest(Request.Method.POST, url, successListener(listener), errorListener(listener)) {
            @Override
            public String getPostBodyContentType() {
                return "multipart/form-data; boundary=" + boundary;
            }

            @Override
            public byte[] getPostBody() throws AuthFailureError {
                // The whole body, files included, is built in memory on the worker thread before
                // sending, so each file costs its full size in heap.
                try {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            // Each text field becomes one part: a boundary line, a
                            // Content-Disposition line with the name, a blank line, the value,
                            // then CRLF. A null value becomes empty.
                            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                                    + "\"\r\n\r\n" + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n").getBytes("UTF-8"));
                        }
                    }
                    if (files != null) {
                        for (Map.Entry<String, File> entry : files.entrySet()) {
                            // File parts also carry the file's name and are always typed
                            // application/octet-stream.
                            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                                    + "\"; filename=\"" + entry.getValue().getName()
                                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                            InputStream in = new FileInputStream(entry.getValue());
                            try {
                                byte[] buffer = new byte[8192];
                                // Copies the file in 8 KB chunks until read returns -1.
                                for (int n; (n = in.read(buffer)) != -1; ) {
                                    body.write(buffer, 0, n);
                                }
                            } finally {
                                // Closes the file even when a read fails.
                                in.close();
                            }
                            body.write("\r\n".getBytes("UTF-8"));
                        }
                    }
                    // The closing boundary ends with two extra dashes, and it is written even when
                    // there are no parts.
                    body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                    return body.toByteArray();
                } catch (IOException e) {
                    // The unchecked exception passes through BasicNetwork. RequestQueue then wraps
                    // it as a VolleyError, so the listener gets onError.
                    throw new IllegalStateException("postFile body", e);
                }
            }
        });
    }

    private static Response.Listener<String> successListener(final NetworkListener listener) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject;
                try {
                    // Runs on the main thread through ExecutorDelivery. A body that is not a JSON
                    // object (an array, HTML or an empty string) is logged and reported through
                    // onError.
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    L.e("MKNetwork", "not json: " + response);
                    listener.onError();
                    return;
                }
                listener.onSuccess(jsonObject);
            }
        };
    }

    private static Response.ErrorListener errorListener(final NetworkListener listener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is only logged; the listener gets no details about it.
                L.e("MKNetwork", String.valueOf(error));
                listener.onError();
            }
        };
    }

    /**
     * Both callbacks run on the main thread, and at most one of them fires per request.
     */
    public interface NetworkListener {
        void onSuccess(JSONObject jsonObject);

        void onError();
    }
}
