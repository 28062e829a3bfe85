// Stand-in for Appodeal's public API (version and segment).
package com.appodeal.ads;

public class Appodeal {
    public static String getVersion() {
        return "2.11.1";
    }

    public static String getSegmentId() {
        return "-1";
    }
}
