// Stands in for the Vungle SDK's weak load-callback wrapper: calls on while the callback lives.
package com.vungle.warren.utility;

import com.vungle.warren.AdLoadCallback;
import com.vungle.warren.error.VungleException;

import java.lang.ref.WeakReference;

public class ReferenceTask implements AdLoadCallback {
    private final WeakReference<AdLoadCallback> callback;

    public ReferenceTask(AdLoadCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void onAdLoad(String id) {
        AdLoadCallback target = callback.get();
        if (target != null) {
            target.onAdLoad(id);
        }
    }

    @Override
    public void onError(String id, VungleException cause) {
        AdLoadCallback target = callback.get();
        if (target != null) {
            target.onError(id, cause);
        }
    }
}
