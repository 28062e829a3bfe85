// Stands in for appcompat's back callback (AppCompatDelegateImpl::onBackPressed) that androidx.activity.g_2.n registers.
package ui;

import android.window.OnBackInvokedCallback;

public final class LegacyBackCallback implements OnBackInvokedCallback {
    public final Runnable onBack;

    public LegacyBackCallback(Runnable onBack) {
        this.onBack = onBack;
    }

    @Override
    public void onBackInvoked() {
        onBack.run();
    }
}
