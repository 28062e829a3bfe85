// Stand-in for Appodeal's visibility-tracker listener.
package com.appodeal.ads.utils;

public interface s_2 {
    void b();

    void d();
}
