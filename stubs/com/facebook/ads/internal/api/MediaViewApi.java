// Stands in for Facebook Audience Network's media view implementation: initialize binds it to its view.
package com.facebook.ads.internal.api;

import com.facebook.ads.MediaView;

public interface MediaViewApi extends AdComponentViewApi {
    void initialize(AdViewConstructorParams params, MediaView view);
}
