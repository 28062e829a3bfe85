// Stand-in for Vungle's AdConfig.AdSize.
package com.vungle.warren;

public enum AdConfig$AdSize {
    VUNGLE_DEFAULT, BANNER, BANNER_SHORT, BANNER_LEADERBOARD, VUNGLE_MREC
}
