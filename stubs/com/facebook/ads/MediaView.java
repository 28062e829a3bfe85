// Stands in for Facebook Audience Network's MediaView: the frame that a dynamically loaded media-view implementation fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.internal.api.AdComponentViewApi;
import com.facebook.ads.internal.api.AdViewConstructorParams;
import com.facebook.ads.internal.api.MediaViewApi;

public class MediaView extends FrameLayout {
    public final AdViewConstructorParams mConstructorParams;
    public AdComponentViewApi mAdComponentViewApi;
    public MediaViewApi mMediaViewApi;

    public MediaView(Context context) {
        super(context);
        this.mConstructorParams = new AdViewConstructorParams(context);
    }

    public void attachAdComponentViewApi(AdComponentViewApi api) {
        this.mAdComponentViewApi = api;
    }
}
