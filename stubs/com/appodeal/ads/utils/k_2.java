// Stand-in for Appodeal's init-finished callback.
package com.appodeal.ads.utils;

public interface k_2 {
    void c(h_2 result);
}
