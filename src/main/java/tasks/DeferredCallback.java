package tasks;

import android.graphics.Typeface;
import app.actionbar.WaterfallHelper;
import app.task.MultiHandler;
import com.vungle.warren.ExecutorCallbackWrapper;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;
import androidx.core.content.res.ResourcesCompat.FontCallback;

/**
 * Runs one deferred callback, selected by kind. owner, first and second are cast to the types
 * that kind expects: 0 hands a loaded typeface to a font callback, 25 reports a failed Vungle load,
 * 26 re-posts an ExecutorCallbackWrapper's load error, 27 a Vungle play error.
 */
public final class DeferredCallback implements Runnable {

    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public DeferredCallback(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kinds other than 0, 25, 26 and 27 do nothing. A wrong object for a kind throws
        // ClassCastException, which is not caught here.
        switch (kind) {
            case 0:
                ((FontCallback) ((WaterfallHelper) first).target).onFontRetrieved((Typeface) second);
                return;
            case 25:
                ((com.vungle.warren.f_2) ((MultiHandler) owner).primary).e((com.vungle.warren.j_2) first, (String) second);
                return;
            case 26:
                ((ExecutorCallbackWrapper) owner).listener.onError((String) first, (VungleException) second);
                return;
            case 27:
                ((PlayAdCallback) ((MultiHandler) owner).primary).onError((String) first, (VungleException) second);
                return;
        }
    }
}
