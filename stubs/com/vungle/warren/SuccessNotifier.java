// Stands in for the Vungle SDK's init-success job: the callback to tell.
package com.vungle.warren;

public class SuccessNotifier {
    public interface Callback {
        void onSuccess();
    }

    public final Callback callback;

    public SuccessNotifier(Callback callback) {
        this.callback = callback;
    }
}
