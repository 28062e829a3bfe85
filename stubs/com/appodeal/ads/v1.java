// Stand-in for an Appodeal ad unit (its network name in d).
package com.appodeal.ads;

public class v1 {
    public String d;

    public v1(String networkName) {
        d = networkName;
    }
}
