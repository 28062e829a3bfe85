/*
 * Rejects a Binder caller of the Trusted Web Activity service unless its uid is verified, throwing
 * SecurityException otherwise. The first check matches the caller's packages against the token in
 * the service's TokenStore and records the uid in the service field b. Later calls only compare
 * the calling uid with that value.
 */
package app.sdk;

import android.os.Binder;

import androidx.browser.trusted.Token;
import androidx.browser.trusted.TokenStore;
import androidx.browser.trusted.TrustedWebActivityService;

import app.trusted.TrustedServiceStub;

public final class CallerVerifier extends TrustedServiceStub {
    public final TrustedWebActivityService service;

    public CallerVerifier(TrustedWebActivityService service) {
        this.service = service;
    }

    @Override
    public final void verifyCaller() {
        TrustedWebActivityService trustedWebActivityService = this.service;
        // -1 in b means no caller has been verified yet. Any other value ties verification to that
        // one uid, so a different app is rejected with no token check.
        int verifiedUid = trustedWebActivityService.b;
        if (verifiedUid != -1) {
            if (verifiedUid != Binder.getCallingUid()) {
                throw new SecurityException("Caller is not verified as Trusted Web Activity provider.");
            }
        } else {
            // One uid can be shared by several packages, so each is tried, and the array may be
            // null.
            String[] packages = trustedWebActivityService.getPackageManager().getPackagesForUid(Binder.getCallingUid());
            TokenStore tokenStore = trustedWebActivityService.c();
            // A caller with a package that matches the stored token is verified, and its uid kept
            // for later calls; with no store, no token or no match it is rejected.
            Token token = tokenStore == null ? null : tokenStore.load();
            if (token != null && packages != null) {
                for (String packageName : packages) {
                    if (token.matches(packageName, trustedWebActivityService.getPackageManager())) {
                        trustedWebActivityService.b = Binder.getCallingUid();
                        return;
                    }
                }
            }
            throw new SecurityException("Caller is not verified as Trusted Web Activity provider.");
        }
    }
}
