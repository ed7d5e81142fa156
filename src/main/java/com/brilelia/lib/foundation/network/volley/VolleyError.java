/*
 * Carries a failed request's cause to Volley callers; networkResponse holds the server's answer
 * only when the NetworkResponse constructor was used, and is null for the message, cause and
 * no-argument forms.
 */
package com.brilelia.lib.foundation.network.volley;

/**
 * Exception style class encapsulating Volley errors
 */
@SuppressWarnings("serial")
public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
