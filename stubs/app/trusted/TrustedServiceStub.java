// Stands in for androidx.browser's ITrustedWebActivityService.Stub (not served here): the binder that checks its caller.
package app.trusted;

import android.os.Binder;

public abstract class TrustedServiceStub extends Binder {
    public abstract void verifyCaller();
}
