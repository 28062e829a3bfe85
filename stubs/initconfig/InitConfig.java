// Stand-in for Appodeal's init-response config reader.
package initconfig;

import org.json.JSONObject;

public final class InitConfig {
    public static JSONObject last;

    public static void apply(JSONObject response) {
        last = response;
    }
}
