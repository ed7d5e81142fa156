package com.brilelia.lib.foundation.network.volley;

/**
 * Indicates that there was a server error.
 */
@SuppressWarnings("serial")
public class ServerError extends VolleyError {
    /**
     * Wraps the server's response so that callers can inspect the status and the body.
     */
    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
        super();
    }
}
