/*
 * Holds one campaign frequency rule and prunes the saved frequency history. saveToPreferences
 * reads every package's stored campaigns and trims them with trimOldEntries. It then rewrites the
 * "freq" preferences from scratch with the result and reloads the storage so it reflects what was
 * written. trimOldEntries keeps, per campaign key, at most the 20 newest timestamps not older than
 * the cutoff. It then drops campaigns left empty, and packages left with no campaigns.
 */
package com.appodeal.ads.utils.campaign_frequency;

import app.ad.ui.CampaignFrequencyStorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.appodeal.ads.PrefsStorage;
import com.appodeal.ads.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CampaignFrequency {

    public final CampaignFrequencyStorage storage;

    public final boolean active;
    public final String name;
    public final String key;
    public final String tag;
    public final int limit;
    public final int window;
    public final int minimum;
    public final int maximum;
    public final int interval;
    public final boolean enabled;

    public CampaignFrequency(String name, String key, String tag, int limit, int window, int minimum, int maximum, int interval, boolean enabled, boolean active) {
        this.name = name;
        this.key = key;
        this.tag = tag;
        this.limit = limit;
        this.window = window;
        this.minimum = minimum;
        this.maximum = maximum;
        this.interval = interval;
        this.enabled = enabled;
        this.active = active;

        storage = new CampaignFrequencyStorage(key);
    }

    public static final HashMap<String, CampaignFrequency> cache = new HashMap<>();

    public static void saveToPreferences(Context context) {
        try {
            JSONObject storage = CampaignFrequencyStorage.readAll(context);
            JSONObject filteredStorage = trimOldEntries(storage);

            SharedPreferences prefs = PrefsStorage.obtain(context, "freq").preferences;
            SharedPreferences.Editor edit = prefs.edit();
            // Clearing first means packages removed by trimming vanish from the preferences
            // instead of keeping their old value.
            edit.clear();

            Iterator<String> iter = filteredStorage.keys();
            while (iter.hasNext()) {
                try {
                    String key = iter.next();
                    // Values put back by trimming are JSON objects, and getString stores their
                    // JSON text. A key that fails is logged and skipped, and the rest are still
                    // written.
                    edit.putString(key, filteredStorage.getString(key));
                } catch (Exception exception) {
                    Log.log(exception);
                }
            }
            edit.apply();
            // apply updates the in-memory preferences at once, so the reload already sees the new
            // values.
            CampaignFrequencyStorage.reload(context);
        } catch (Exception e) {
            Log.log(e);
        }
    }

    public static JSONObject trimOldEntries(JSONObject storage) {
        Iterator<String> iter = storage.keys();

        while (iter.hasNext()) {
            try {
                String package_id = iter.next();

                // Each package value is JSON text mapping campaign keys to arrays of integer
                // timestamps. A package whose value fails to parse or read is logged and left
                // unchanged, because the edited copy is never put back.
                JSONObject campaigns = new JSONObject(storage.getString(package_id));
                Iterator<String> iterFrequency = campaigns.keys();

                while (iterFrequency.hasNext()) {
                    String key = iterFrequency.next();

                    JSONArray timestamps = campaigns.getJSONArray(key);
                    List<Integer> timestampsList = new ArrayList<>();
                    for (int i = 0; i < timestamps.length(); i++) {
                        timestampsList.add(timestamps.getInt(i));
                    }
                    Collections.sort(timestampsList);
                    // After sorting, this keeps the 20 largest values: with 25 timestamps, indices
                    // 5 to 24 survive; with 20 or fewer, all of them do.
                    timestampsList = timestampsList.subList(Math.max(timestampsList.size() - 20, 0), timestampsList.size());

                    // Timestamps are compared in minutes; the cutoff is now minus 12*60*60 = 43200
                    // minutes, that is 30 days back.
                    long currentTimestamp = System.currentTimeMillis() / 1000 / 60 - 12 * 60 * 60;
                    Iterator<Integer> iterTimestamps = timestampsList.iterator();
                    while (iterTimestamps.hasNext()) {
                        int t = iterTimestamps.next();
                        if (t < currentTimestamp) {
                            iterTimestamps.remove();
                        }
                    }

                    if (timestampsList.size() > 0) {
                        campaigns.put(key, new JSONArray(timestampsList));
                    } else {
                        // An emptied campaign is removed from campaigns through the key iterator,
                        // and an emptied package is removed the same way from storage below.
                        iterFrequency.remove();
                    }
                }

                if (campaigns.length() > 0) {
                    storage.put(package_id, campaigns);
                } else {
                    iter.remove();
                }
            } catch (Exception e) {
                Log.log(e);
            }
        }

        return storage;
    }
}
