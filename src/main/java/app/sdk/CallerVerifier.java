package app.sdk;

import android.os.Binder;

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
        int verifiedUid = trustedWebActivityService.b;
        // Unless the stored value is -1, it must equal the binder caller's uid exactly, or the
        // call is rejected.
        if (verifiedUid != -1) {
            if (verifiedUid != Binder.getCallingUid()) {
                throw new SecurityException("Caller is not verified as Trusted Web Activity provider.");
            }
        } else {
            trustedWebActivityService.getPackageManager().getPackagesForUid(Binder.getCallingUid());
            trustedWebActivityService.c();
            // Any caller reaching this branch gets an exception, so the call never completes.
            throw null;
        }
    }
}
