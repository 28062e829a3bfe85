/*
 * Packs one onVastError call and its arguments into a Runnable, so the error can be posted to
 * another thread or handler and delivered later with the values captured at construction.
 */
package vast;

import android.content.Context;

import com.explorestack.iab.vast.VastRequest;

public final class VastErrorNotifier implements Runnable {
    public final VastRequest request;
    public final VastErrorListener listener;
    public final Context context;
    public final int error;

    public VastErrorNotifier(VastRequest request, VastErrorListener listener, Context context, int error) {
        this.request = request;
        this.listener = listener;
        this.context = context;
        this.error = error;
    }

    @Override
    public void run() {
        listener.onVastError(context, request, error);
    }
}
