// Stands in for Appodeal's PrefsStorage: a named SharedPreferences file.
package com.appodeal.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStorage {
    public final SharedPreferences preferences;

    private PrefsStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PrefsStorage obtain(Context context, String name) {
        return new PrefsStorage(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
