/*
 * A network error for a failed connection, with or without the causing throwable.
 */
package com.brilelia.lib.foundation.network.volley;

@SuppressWarnings("serial")
public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
