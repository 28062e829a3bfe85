// Stands in for androidx.browser's TrustedWebActivityService (not served here): b is the verified caller's uid.
package androidx.browser.trusted;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TrustedWebActivityService extends Service {
    /** The uid of the caller verified as the provider; -1 until one is. */
    public int b = -1;

    /** The store of verified providers' tokens: this app keeps none, so there is none to give. */
    public TokenStore c() {
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The real service returns its binder here; this stub gives null.
        return null;
    }
}
