/*
 * Processes a NetworkRequest on whichever thread runs it, then reports the outcome to the
 * request's callback.
 */
package io.bidmachine.core;

public final class NetworkRequestRunnable implements Runnable {

    final NetworkRequest request;

    private NetworkRequestRunnable(NetworkRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // The request is processed even when it has no callback or was canceled; only the
        // notification is skipped.
        request.process();
        if (request.callback != null) {
            if (!request.isCanceled()) {
                // Any state other than Success counts as failure and passes errorResult.
                if (request.currentState == NetworkRequest.State.Success) {
                    request.callback.onSuccess(request.requestResult);
                } else {
                    request.callback.onFail(request.errorResult);
                }
            }
        }
    }

    /**
     * The tag is never read; it only selects this constructor.
     */
    public NetworkRequestRunnable(NetworkRequest request, RunnableAccessTag tag) {
        this(request);
    }

}
