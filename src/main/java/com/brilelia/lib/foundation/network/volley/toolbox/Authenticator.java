package com.brilelia.lib.foundation.network.volley.toolbox;

import com.brilelia.lib.foundation.network.volley.AuthFailureError;

/**
 * An interface for interacting with auth tokens.
 */
public interface Authenticator {
	/**
	 * Synchronously retrieves an auth token.
	 *
	 * @throws com.brilelia.lib.foundation.network.volley.AuthFailureError If authentication did not succeed
	 */
	public String getAuthToken() throws AuthFailureError;

	/**
	 * Invalidates an auth token.
	 *
	 * @param authToken A string containing a token that should be invalidated.
	 */
	public void invalidateAuthToken(String authToken);
}
