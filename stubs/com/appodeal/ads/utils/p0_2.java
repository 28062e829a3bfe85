// Stand-in for Appodeal's background executors.
package com.appodeal.ads.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class p0_2 {
    public static final Executor e = Executors.newSingleThreadExecutor();
}
