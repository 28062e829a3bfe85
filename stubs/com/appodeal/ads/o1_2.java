// Stand-in for an Appodeal visibility-tracking holder (its log tag in a).
package com.appodeal.ads;

public class o1_2 {
    public String a;

    public o1_2(String tag) {
        a = tag;
    }
}
