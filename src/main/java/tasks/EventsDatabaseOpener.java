package tasks;

import com.vungle.warren.ExecutorCallbackWrapper;
import com.vungle.warren.error.VungleException;

/**
 * Runs one deferred callback, selected by kind. owner, first and second are cast to the types
 * that kind expects.
 */
public final class EventsDatabaseOpener implements Runnable {

    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public EventsDatabaseOpener(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 26: {
                // ExecutorCallbackWrapper.onError, delivered on the wrapper's executor.
                ExecutorCallbackWrapper wrapper = (ExecutorCallbackWrapper) owner;
                wrapper.listener.onError((String) first, (VungleException) second);
                return;
            }
        }
    }
}
