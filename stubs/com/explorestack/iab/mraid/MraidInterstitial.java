// Stand-in for the IAB MRAID interstitial.
package com.explorestack.iab.mraid;

public class MraidInterstitial {
    public Object i;
    public MraidView c;
}
