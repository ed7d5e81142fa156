package com.brilelia.lib.foundation.network.volley;

/**
 * Controls the timeout and the number of attempts for a request; retry throws the given error once
 * no more attempts are left.
 */
public interface RetryPolicy {

    /**
     * Returns the current timeout.
     */
    public int getCurrentTimeout();

    /**
     * Returns the current retry count.
     */
    public int getCurrentRetryCount();

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     *
     * @param error The error code of the last attempt.
     * @throws com.brilelia.lib.foundation.network.volley.VolleyError In the event that the retry could not be performed (for example if we
     *                      ran out of attempts), the passed in error is thrown.
     */
    public void retry(VolleyError error) throws VolleyError;
}
