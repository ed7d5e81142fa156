/*
 * Generic network failure. It adds nothing to VolleyError except its type, so handlers can tell it
 * apart with instanceof.
 */
package com.brilelia.lib.foundation.network.volley;

/**
 * Indicates that there was a network error when performing a Volley request.
 */
@SuppressWarnings("serial")
public class NetworkError extends VolleyError {
    public NetworkError() {
        super();
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
