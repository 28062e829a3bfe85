/*
 * Receives the Google Mobile Ads initialization callback and ignores it; both the constructor and
 * onInitializationComplete have empty bodies.
 */
package app.cardlayout;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

    public AdInitListener() {

    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

    }

}
