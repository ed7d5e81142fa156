/*
 * Error carrying the 401 or 403 response, which BasicNetwork hands to the retry policy.
 */
package com.brilelia.lib.foundation.network.volley;

/**
 * Error indicating that there was an authentication failure when performing a Request.
 */
@SuppressWarnings("serial")
public class AuthFailureError extends VolleyError {
    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
