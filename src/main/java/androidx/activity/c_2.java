package androidx.activity;

import android.content.Context;

import callbacks.ContextCallback;

/**
 * Bridges the context-available callback to ComponentActivity.d for the bound activity. The
 * supplied context is ignored.
 */
public final class c_2 implements ContextCallback {

    public final ComponentActivity a;

    public c_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ComponentActivity.d(this.a);
    }
}
