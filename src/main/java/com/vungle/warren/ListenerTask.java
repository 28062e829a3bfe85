package com.vungle.warren;

/**
 * Runs one deferred listener call, selected by kind. first and second are cast to the types
 * that kind expects.
 */
public final class ListenerTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public ListenerTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kinds other than 2 do nothing. For 2, first must be the wrapper and second the String
        // handed to onAdLoad.
        switch (kind) {
            case 2: {
                // ExecutorCallbackWrapper.onAdLoad, delivered on the wrapper's executor.
                ((ExecutorCallbackWrapper) first).listener.onAdLoad((String) second);
                return;
            }
        }
    }
}
