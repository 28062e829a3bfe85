/*
 * Fills macros in a tracking URL from a Bundle. Each element of PROCESSORS, in iteration order,
 * handles one macro: its a field picks placement id for 0, segment id for 1 and error code
 * otherwise. Each step rewrites url, so later steps see what earlier ones produced. Every macro is
 * replaced in both its raw form and its percent-encoded form, and a missing or unusable value
 * leaves that macro as it was.
 */
package vast;

import android.os.Bundle;
import android.text.TextUtils;

import com.appodeal.ads.adapters.applovin.native_ad.a_2;
import com.appodeal.ads.services.event_service.internal.SoundPlayer;
import com.appodeal.ads.utils.u;

import java.util.Iterator;

public abstract class VastUrlProcessor {
    public static final a_2 PROCESSORS = new a_2(3);

    public static String replacePlaceholders(Bundle trackingData, String url) {
        // A null url is returned at once, so trackingData is never read and may then be null;
        // otherwise it must be non-null whenever url is non-empty.
        if (url == null) {
            return null;
        }
        Iterator iterator = PROCESSORS.iterator();
        while (iterator.hasNext()) {
            // The processor type selects which macro gets substituted.
            switch (((u) iterator.next()).a) {
                case 0:
                    // An empty url skips the substitution entirely, and a key that is present but
                    // holds null is skipped by the null check below.
                    if (!TextUtils.isEmpty(url) && trackingData.containsKey("placement_id")) {
                        String placementId = trackingData.getString("placement_id");
                        if (placementId != null) {
                            SoundPlayer.debug("AppodealXPlacementUrlProcessor",
                                    String.format("Before prepare url: %s", url));
                            if (url.contains("${APPODEALX_PLACEMENT_ID}")) {
                                // String.replace swaps every occurrence, so a URL that repeats the
                                // macro gets the id in each place.
                                url = url.replace("${APPODEALX_PLACEMENT_ID}", placementId);
                            }
                            // Both spellings are handled because the macro may reach here already
                            // URL-encoded, and the two replacements run one after the other on the
                            // same string.
                            if (url.contains("%24%7BAPPODEALX_PLACEMENT_ID%7D")) {
                                url = url.replace("%24%7BAPPODEALX_PLACEMENT_ID%7D", placementId);
                            }
                            SoundPlayer.debug("AppodealXPlacementUrlProcessor",
                                    String.format("After prepare url: %s", url));
                        }
                    }
                    continue;
                case 1:
                    if (!TextUtils.isEmpty(url) && trackingData.containsKey("segment_id")) {
                        String segmentId = trackingData.getString("segment_id");
                        if (segmentId != null) {
                            SoundPlayer.debug("AppodealXSegmentUrlProcessor",
                                    String.format("Before prepare url: %s", url));
                            if (url.contains("${APPODEALX_SEGMENT_ID}")) {
                                url = url.replace("${APPODEALX_SEGMENT_ID}", segmentId);
                            }
                            if (url.contains("%24%7BAPPODEALX_SEGMENT_ID%7D")) {
                                url = url.replace("%24%7BAPPODEALX_SEGMENT_ID%7D", segmentId);
                            }
                            SoundPlayer.debug("AppodealXSegmentUrlProcessor",
                                    String.format("After prepare url: %s", url));
                        }
                    }
                    continue;
                default:
                    if (!TextUtils.isEmpty(url) && trackingData.containsKey("params_error_code")) {
                        // Falling back to -1 makes a missing or non-int value fail the check
                        // below, while 0 still counts as a valid code. For example, a code of 403
                        // turns e=[ERRORCODE] into e=403.
                        int errorCode = trackingData.getInt("params_error_code", -1);
                        if (errorCode >= 0) {
                            SoundPlayer.debug("VastAdUrlProcessor",
                                    String.format("Before prepare url: %s", url));
                            if (url.contains("[ERRORCODE]")) {
                                url = url.replace("[ERRORCODE]", String.valueOf(errorCode));
                            }
                            if (url.contains("%5BERRORCODE%5D")) {
                                url = url.replace("%5BERRORCODE%5D", String.valueOf(errorCode));
                            }
                            SoundPlayer.debug("VastAdUrlProcessor",
                                    String.format("After prepare url: %s", url));
                        }
                    }
                    continue;
            }
        }
        // The result holds every substitution made, or the input unchanged when no macro or value
        // matched.
        return url;
    }
}
