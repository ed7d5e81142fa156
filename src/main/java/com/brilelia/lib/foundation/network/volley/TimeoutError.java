/*
 * A VolleyError subclass with no members of its own, so handlers can tell this case apart by its
 * type.
 */
package com.brilelia.lib.foundation.network.volley;

@SuppressWarnings("serial")
public class TimeoutError extends VolleyError {
}
