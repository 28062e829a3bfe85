// Stand-in for core's font-request failure runnable (under an optimised name).
package androidx.activity;

import app.actionbar.WaterfallHelper;
import androidx.core.content.res.ResourcesCompat.FontCallback;

public final class e_2 implements Runnable {
    public final Object owner;
    public final Object callback;
    public final int status;
    public final int kind;

    public e_2(Object owner, Object callback, int status, int kind, int unused) {
        this.owner = owner;
        this.callback = callback;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((FontCallback) ((WaterfallHelper) callback).target).onFontRetrievalFailed(status);
    }
}
