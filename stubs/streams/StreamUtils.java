// Stand-in for Appodeal's segment value comparisons.
package streams;

import app.sdk.constraints.AdStatsTracker;
import com.appodeal.ads.utils.Version;

public final class StreamUtils {
    // True when value is above the rule's value; both are of the rule's type.
    public static boolean isGreater(AdStatsTracker tracker, Object value) {
        Object target = tracker.secondary;
        if (value instanceof Integer && target instanceof Integer) return (Integer) value > (Integer) target;
        if (value instanceof Float && target instanceof Float) return (Float) value > (Float) target;
        if (target instanceof Version) return new Version(String.valueOf(value)).compareTo((Version) target) > 0;
        return false;
    }

    public static boolean isEqual(AdStatsTracker tracker, Object value) {
        Object target = tracker.secondary;
        if (target instanceof Version) return new Version(String.valueOf(value)).compareTo((Version) target) == 0;
        return target != null && target.equals(value);
    }
}
