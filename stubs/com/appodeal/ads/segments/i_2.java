// Stand-in for Appodeal's segment-condition value type.
package com.appodeal.ads.segments;

public enum i_2 {
    Integer, Float, Boolean, String, StringArray, Version, Mask, Unknown
}
