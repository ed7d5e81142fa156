/*
 * Moves results from worker threads to the handler's thread, which RequestQueue sets to the main
 * looper. Success goes to deliverResponse and failure to deliverError.
 */
package com.brilelia.lib.foundation.network.volley;

import android.os.Handler;

/**
 * Delivers responses and errors on the thread of the given handler (the main thread).
 */
public class ExecutorDelivery implements ResponseDelivery {
    private final Handler mHandler;

    public ExecutorDelivery(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        postResponse(request, response, null);
    }

    @Override
    public void postResponse(final Request<?> request, final Response<?> response, final Runnable runnable) {
        mHandler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                // Cancellation is checked on the delivery thread, so a request canceled after its
                // network call finished gets no callback, and the runnable is skipped too.
                if (request.isCanceled()) {
                    return;
                }
                if (response.isSuccess()) {
                    ((Request<Object>) request).deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public void postError(Request<?> request, VolleyError error) {
        // Errors take the same path wrapped in Response.error, so the same cancellation check
        // applies to them.
        postResponse(request, Response.error(error), null);
    }
}
