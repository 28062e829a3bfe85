// Stands in for Google Mobile Ads' NativeAd: a loaded native ad's assets.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

import java.util.List;

/**
 * Concrete and built directly here, unlike Google Mobile Ads, where NativeAd and its Image are
 * abstract classes.
 */
public class NativeAd {
    private final String headline;
    private final String body;
    private final List<Image> images;
    private final Image icon;
    private final String callToAction;

    public NativeAd(String headline, String body, List<Image> images, Image icon, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.images = images;
        this.icon = icon;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public List<Image> getImages() {
        return images;
    }

    public Image getIcon() {
        return icon;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public static class Image {
        private final Uri uri;

        public Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
