/*
 * Immutable holder for one HTTP result. When BasicNetwork builds one, data is never null, because
 * a missing body becomes an empty array, and headers keep one value per name.
 */
package com.brilelia.lib.foundation.network.volley;

import java.util.Map;

/**
 * Data and headers returned from {@link Network#performRequest(Request)}.
 */
public class NetworkResponse {
    /** The HTTP status code. */
    public final int statusCode;
    /** Raw data from this response. */
    public final byte[] data;
    /** Response headers. */
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
