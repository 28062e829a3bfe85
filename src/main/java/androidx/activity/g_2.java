/*
 * Static wrappers over Android platform APIs. Two of them read the SDK extension version for a
 * given level. The other two register a back callback on an OnBackInvokedDispatcher with priority
 * 1000000.
 */
package androidx.activity;

import android.os.ext.SdkExtensions;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import ui.LegacyBackCallback;

public abstract class g_2 {
    public static int a() {
        return SdkExtensions.getExtensionVersion(30);
    }

    /**
     * LegacyBackCallback is passed straight through as the registered callback.
     */
    public static void n(OnBackInvokedDispatcher onBackInvokedDispatcher, LegacyBackCallback callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static int p() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static void q(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, onBackInvokedCallback);
    }
}
