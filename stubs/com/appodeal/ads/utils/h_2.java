// Stand-in for Appodeal's init result.
package com.appodeal.ads.utils;

public class h_2 {
}
