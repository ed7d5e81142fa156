/*
 * Wires a HurlStack into a BasicNetwork and hands it to a new RequestQueue; the context argument
 * is accepted but not read.
 */
package com.brilelia.lib.foundation.network.volley.toolbox;

import android.content.Context;

import com.brilelia.lib.foundation.network.volley.RequestQueue;

public class Volley {

    /**
     * Creates a request queue with four network threads over HttpURLConnection.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(new BasicNetwork(new HurlStack()), 4);
    }
}
