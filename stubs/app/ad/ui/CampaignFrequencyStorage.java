// Stands in for Appodeal's campaign frequency storage: the "freq" preferences, one JSON string per package.
package app.ad.ui;

import android.content.Context;

import com.appodeal.ads.PrefsStorage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignFrequencyStorage {
    // The stored timestamps as last read from the preferences.
    public static JSONObject cache = new JSONObject();
    public final String key;

    public CampaignFrequencyStorage(String key) {
        this.key = key;
    }

    public static JSONObject readAll(Context context) throws JSONException {
        JSONObject all = new JSONObject();
        for (Map.Entry<String, ?> entry : PrefsStorage.obtain(context, "freq").preferences.getAll().entrySet()) {
            all.put(entry.getKey(), entry.getValue());
        }
        return all;
    }

    public static void reload(Context context) throws JSONException {
        cache = readAll(context);
    }
}
