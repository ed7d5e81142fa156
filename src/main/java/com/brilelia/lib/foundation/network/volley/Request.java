/*
 * Base class for every queued request. It holds the method, URL, error listener, a per-request
 * retry policy and a cancel flag, and it supplies the body that HurlStack sends. Subclasses parse
 * the raw response on a worker thread in parseNetworkResponse and receive the result on the main
 * thread in deliverResponse. Errors go to the listener passed to the constructor.
 */
package com.brilelia.lib.foundation.network.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Base class for all network requests.
 *
 * @param <T> The type of parsed response this request expects.
 */
public abstract class Request<T> {
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /**
     * Supported request methods.
     */
    public interface Method {
        /**
         * Only GET and POST exist, and HurlStack sends a POST whenever a body is present, whatever
         * the method.
         */
        int GET = 0;
        int POST = 1;
    }

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    /**
     * Each request gets its own policy instance, because the policy keeps mutable timeout and
     * retry counters.
     */
    private RetryPolicy mRetryPolicy = new DefaultRetryPolicy();
    /**
     * Volatile because cancel may be called on the main thread while a worker or delivery thread
     * reads the flag.
     */
    private volatile boolean mCanceled;

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    /**
     * Returns the policy's current timeout, which grows after each retry; HurlStack reads it again
     * on every attempt.
     */
    public final int getTimeoutMs() {
        return mRetryPolicy.getCurrentTimeout();
    }

    /**
     * Mark this request as canceled. No callback will be delivered.
     */
    public void cancel() {
        // This only skips work that has not started and callbacks not yet delivered; a network
        // call already in progress still runs.
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Returns a list of extra HTTP headers to go along with this request.
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /**
     * Returns the form parameters of a POST, or null (no body).
     */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    public String getPostBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + DEFAULT_PARAMS_ENCODING;
    }

    /**
     * Returns the raw POST body to be sent, or null for a GET.
     */
    public byte[] getPostBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // A null or empty map means no body, which HurlStack treats as a GET unless the method is
        // POST.
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every pair but the first. For example, {a=1, b=x y}
                // gives a=1&b=x+y, with pairs in map iteration order.
                if (encodedParams.length() > 0) {
                    encodedParams.append('&');
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), DEFAULT_PARAMS_ENCODING));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), DEFAULT_PARAMS_ENCODING));
            }
            return encodedParams.toString().getBytes(DEFAULT_PARAMS_ENCODING);
        } catch (UnsupportedEncodingException uee) {
            // UTF-8 is a standard charset on every Java platform, so this branch is not expected
            // to run.
            throw new RuntimeException("Encoding not supported: " + DEFAULT_PARAMS_ENCODING, uee);
        }
    }

    /**
     * Subclasses must implement this to parse the raw network response (called on a worker thread).
     */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /**
     * Subclasses must implement this to perform delivery of the parsed response to their listeners.
     */
    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        // With a null listener, errors are silently dropped.
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}
