// Stands in for the Vungle SDK's banner loader (not adtype.AdTypeKeys); no ad is served here.
package banner;

import com.vungle.warren.error.VungleException;
import com.vungle.warren.utility.ReferenceTask;

public class AdTypeKeys {
    public static void load(String placementId, Object adSize, ReferenceTask listener) {
        listener.onError(placementId, new VungleException(1));
    }
}
