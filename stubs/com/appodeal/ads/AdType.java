// Stand-in for Appodeal's AdType (ad types and their notify bit).
package com.appodeal.ads;

public enum AdType {
    Interstitial(1), Video(2), Banner(4), Rewarded(128), Mrec(256), Native(512);

    private final int notifyType;

    AdType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getNotifyType() {
        return notifyType;
    }
}
