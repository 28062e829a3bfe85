// Stand-in for Appodeal's ad-type settings keys.
package adtype;

import com.appodeal.ads.AdType;

public final class AdTypeKeys {
    public static String toKey(AdType type) {
        switch (type) {
            case Interstitial: return "interstitial";
            case Video: return "video";
            case Rewarded: return "rewarded_video";
            case Banner: return "banner";
            case Mrec: return "mrec";
            default: return "native";
        }
    }
}
