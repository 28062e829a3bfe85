// Stand-in for Appodeal's click status (the url opened in a).
package com.appodeal.ads.utils;

public class n0_2 {
    public String a;
}
