/*
 * Turns one request into a NetworkResponse by calling the HTTP stack in a loop. A 2xx answer is
 * returned. Timeouts and 401/403 answers ask the request's retry policy whether to try again, and
 * every other outcome throws at once. The loop only ends by returning or throwing, because retry
 * either returns to allow another attempt or throws the error it was given.
 */
package com.brilelia.lib.foundation.network.volley.toolbox;

import com.brilelia.lib.foundation.network.volley.AuthFailureError;
import com.brilelia.lib.foundation.network.volley.Network;
import com.brilelia.lib.foundation.network.volley.NetworkResponse;
import com.brilelia.lib.foundation.network.volley.NoConnectionError;
import com.brilelia.lib.foundation.network.volley.Request;
import com.brilelia.lib.foundation.network.volley.ServerError;
import com.brilelia.lib.foundation.network.volley.TimeoutError;
import com.brilelia.lib.foundation.network.volley.VolleyError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * A network performing Volley requests over an {@link HttpStack}, retrying as the request's
 * RetryPolicy allows.
 */
public class BasicNetwork implements Network {
    private final HttpStack mHttpStack;

    public BasicNetwork(HttpStack httpStack) {
        mHttpStack = httpStack;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        while (true) {
            try {
                // No extra headers are added; only the request's own headers are sent.
                HttpResponse httpResponse = mHttpStack.performRequest(request, Collections.<String, String>emptyMap());
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                Map<String, String> headers = new HashMap<String, String>();
                for (Header header : httpResponse.getAllHeaders()) {
                    headers.put(header.getName(), header.getValue());
                }
                // A missing entity becomes an empty array, so parsers always receive non-null
                // data.
                byte[] data = httpResponse.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(httpResponse.getEntity());
                NetworkResponse networkResponse = new NetworkResponse(statusCode, data == null ? new byte[0] : data, headers);
                if (statusCode >= 200 && statusCode <= 299) {
                    return networkResponse;
                }
                // Auth failures are retried like timeouts. With the default policy a 401 is tried
                // twice before AuthFailureError reaches the listener.
                if (statusCode == 401 || statusCode == 403) {
                    request.getRetryPolicy().retry(new AuthFailureError(networkResponse));
                } else {
                    // Any other non-2xx status, such as 404 or 500, fails without a retry and
                    // keeps the response on the error.
                    throw new ServerError(networkResponse);
                }
            } catch (SocketTimeoutException e) {
                // SocketTimeoutException is caught before its parent IOException, so timeouts are
                // retried while other I/O failures are not.
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (MalformedURLException e) {
                // A malformed URL becomes an unchecked exception, which RequestQueue wraps into a
                // VolleyError.
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (IOException e) {
                throw new NoConnectionError(e);
            }
        }
    }
}
