/*
 * Checks how CampaignFrequency.saveToPreferences prunes the "freq" preferences. Each preference
 * key holds a JSON object that maps campaigns to arrays of timestamps in minutes since the epoch.
 * The test seeds those entries directly, runs the save, and reads the stored JSON back. Per
 * campaign only timestamps within the last thirty days survive, at most twenty of them, and a key
 * left with no live timestamps is removed.
 */
package com.appodeal.ads.utils.campaign_frequency;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CampaignFrequencyTest {
    @Test
    public void savingKeepsTheTwentyNewestTimestampsOfTheLastThirtyDays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Minutes since the epoch, the same unit as the stored timestamps.
        int now = (int) (System.currentTimeMillis() / 60000);
        List<Integer> times = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // Twenty-five timestamps an hour apart, newest first, which is five more than the
            // twenty that are kept.
            times.add(now - i * 60);
        }
        // Thirty days is 43200 minutes, so monthAgo - 5 falls just outside the window and monthAgo
        // + 5 just inside it.
        int monthAgo = now - 30 * 24 * 60;
        SharedPreferences prefs = context.getSharedPreferences("freq", Context.MODE_PRIVATE);
        prefs.edit()
                .putString("pkg", new JSONObject().put("c1", new JSONArray(times))
                        .put("old", new JSONArray().put(monthAgo - 5).put(monthAgo + 5)).toString())
                .putString("gone", new JSONObject().put("c2", new JSONArray().put(monthAgo - 1)).toString())
                .commit();
        CampaignFrequency.saveToPreferences(context);
        JSONObject pkg = new JSONObject(prefs.getString("pkg", null));
        assertEquals(new JSONArray(times.subList(0, 20)).toString(), sorted(pkg.getJSONArray("c1")));
        assertEquals("[" + (monthAgo + 5) + "]", pkg.getJSONArray("old").toString());
        // Only "pkg" remains, because the single timestamp under "gone" had expired.
        assertEquals(1, prefs.getAll().size());
    }

    /**
     * Reverses the array rather than sorting it, so an oldest-first saved array compares equal to
     * the newest-first head of times.
     */
    private static String sorted(JSONArray array) throws Exception {
        List<Integer> list = new ArrayList<>();
        for (int i = array.length() - 1; i >= 0; i--) {
            list.add(array.getInt(i));
        }
        return new JSONArray(list).toString();
    }
}
