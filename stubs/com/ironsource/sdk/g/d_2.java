package com.ironsource.sdk.g;

// Stands in for ironSource's SDK constants: the ad product types and the debug mode that shows toasts (d: its level).
public final class d_2 {
    public enum e_2 { RewardedVideo, Interstitial, OfferWall }

    public enum d_3 {
        MODE_3(3);

        public final int d;

        d_3(int d) {
            this.d = d;
        }
    }
}
