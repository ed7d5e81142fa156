/*
 * Runs each added request as a task on a fixed thread pool. The task performs the network call,
 * parses the response, and posts the result or error through ExecutorDelivery to the main thread.
 * There is no cache, no de-duplication and no priority; tasks start in submission order as threads
 * become free.
 */
package com.brilelia.lib.foundation.network.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A request dispatch queue: requests run on a pool of network threads, and their results are
 * delivered on the main thread.
 */
public class RequestQueue {
    private final Network mNetwork;
    private final ResponseDelivery mDelivery;
    private final ExecutorService mDispatchers;

    public RequestQueue(Network network, int threadPoolSize) {
        mNetwork = network;
        mDelivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
        mDispatchers = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Daemon threads, so pending network work does not keep the process alive.
                Thread thread = new Thread(r, "volley-network");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * Adds a Request to the dispatch queue.
     */
    public <T> Request<T> add(final Request<T> request) {
        mDispatchers.execute(new Runnable() {
            @Override
            public void run() {
                // A request canceled before its turn never reaches the network.
                if (request.isCanceled()) {
                    return;
                }
                try {
                    Response<T> response = request.parseNetworkResponse(mNetwork.performRequest(request));
                    mDelivery.postResponse(request, response);
                } catch (VolleyError volleyError) {
                    mDelivery.postError(request, volleyError);
                } catch (Exception e) {
                    // Any other exception, such as a runtime exception from getPostBody or a bad
                    // URL, is wrapped so that the listener still receives an error instead of the
                    // exception being lost in the pool.
                    mDelivery.postError(request, new VolleyError(e));
                }
            }
        });
        return request;
    }
}
