// Stands in for Facebook Audience Network's dynamic loader: no SDK code to load here, so the media view it makes shows nothing.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.internal.api.MediaViewApi;

public final class DynamicLoaderFactory {
    public static DynamicLoaderFactory makeLoader(Context context) {
        return new DynamicLoaderFactory();
    }

    public MediaViewApi createMediaViewApi() {
        return (params, view) -> { };
    }
}
