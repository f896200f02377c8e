/*
 * Two daemon threads move requests: one takes from cacheQueue and forwards to networkQueue, and
 * the other fetches each request and posts the outcome through mainHandler. currentRequests is
 * shared and guarded by its own lock, and a taken request leaves it in finish whether it was
 * canceled, answered or failed. start() must run before queued requests move.
 */
package net;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import request.HttpTextRequest;

/**
 * Request queue: the cache dispatcher keeps no cache and hands each request on to the network
 * queue; the network dispatcher fetches it and posts the answer or error to the main thread.
 */
public final class HttpQueue {
    public final Set<HttpTextRequest> currentRequests = new HashSet<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public final BlockingQueue<HttpTextRequest> cacheQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<HttpTextRequest> networkQueue = new LinkedBlockingQueue<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void start() {
        // Each call starts a new pair of threads, so calling start twice runs four dispatchers.
        dispatcher(cacheQueue, false);
        dispatcher(networkQueue, true);
    }

    // No request event listeners are kept, so there is no one to tell.
    public void notifyRequestAdded() {
    }

    public void cancelAll(Object tag) {
        // Holds the same lock that finish uses, so a removal cannot happen mid-loop. Matching
        // requests are only flagged here, and a null tag throws.
        synchronized (currentRequests) {
            for (HttpTextRequest request : currentRequests)
                if (tag.equals(request.tag)) request.canceled = true;
        }
    }

    private void dispatcher(final BlockingQueue<HttpTextRequest> queue, final boolean network) {
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    HttpTextRequest request = queue.take();
                    // Cancellation is checked at each hop, so a request canceled while it waits is
                    // finished without a fetch.
                    if (request.canceled) finish(request);
                    else if (network) perform(request);
                    else networkQueue.add(request);
                }
            } catch (InterruptedException ignored) {
            }
        }, network ? "HttpQueue-network" : "HttpQueue-cache");
        // Daemon threads do not keep the process alive, and interrupting one ends its loop through
        // the catch.
        thread.setDaemon(true);
        thread.start();
    }

    private void perform(final HttpTextRequest request) {
        String text = null;
        Exception error = null;
        try {
            text = request.fetch();
        } catch (Exception e) {
            error = e;
        }
        final String answer = text;
        final Exception failure = error;
        // The fetch ran on the network thread, while finish and the listeners run here on the main
        // thread, with finish first.
        mainHandler.post(() -> {
            finish(request);
            // Checked again after the fetch, so a cancel that lands during it still keeps both
            // listeners from being called.
            if (request.canceled) return;
            if (failure == null) request.listener.onResponse(answer);
            else request.errorListener.onErrorResponse(failure);
        });
    }

    private void finish(HttpTextRequest request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
        request.addMarker("done");
    }
}
