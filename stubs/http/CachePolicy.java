// Stand-in for OkHttp's CacheControl (parsed from Cache-Control).
package http;

import java.util.Locale;
import java.util.Map;

public class CachePolicy {
    public boolean noStore;
    public boolean isPublic;
    public boolean isPrivate;
    public int maxAgeSeconds = -1;

    public static CachePolicy parse(Map<String, String> headers) {
        CachePolicy policy = new CachePolicy();
        String value = headers.get("Cache-Control");
        if (value == null) return policy;
        for (String part : value.split(",")) {
            String directive = part.trim().toLowerCase(Locale.ROOT);
            if (directive.equals("no-store")) policy.noStore = true;
            else if (directive.equals("public")) policy.isPublic = true;
            else if (directive.equals("private")) policy.isPrivate = true;
            else if (directive.startsWith("max-age=")) {
                try {
                    // OkHttp caps an overflowing max-age at Integer.MAX_VALUE and raises a
                    // negative one to 0. This stub does neither.
                    policy.maxAgeSeconds = Integer.parseInt(directive.substring(8));
                } catch (NumberFormatException e) {
                    policy.maxAgeSeconds = -1;
                }
            }
        }
        return policy;
    }
}
