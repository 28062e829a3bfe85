/*
 * Runs one VastRequest call on its own thread with the context, URL and load listener captured at
 * construction. Calling start() runs it on the new thread, while calling run() directly would run
 * it on the caller's thread.
 */
package vast;

import android.content.Context;

import com.explorestack.iab.vast.VastRequest;

public final class VastLoadThread extends Thread {
    public final VastRequest request;
    public final Context context;
    public final String url;
    public final VastLoadListener listener;

    public VastLoadThread(VastRequest request, Context context, String url, VastLoadListener listener) {
        this.request = request;
        this.context = context;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        request.h(context, url, listener);
    }
}
