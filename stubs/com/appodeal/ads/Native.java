// Stands in for Appodeal's Native: the native ad types an app asks for.
package com.appodeal.ads;

public final class Native {
    public enum NativeAdType { Auto, NoVideo, Video }
}
