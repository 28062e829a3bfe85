// Stands in for Unity Ads' GMA signals storage (obfuscated androidx.lifecycle.z_2): query holders by ad unit id.
package androidx.lifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class z_2 {
    public final Map<String, Object> a = new ConcurrentHashMap<>();
}
