// Stands in for Appodeal's crash hunter service (crash_hunter.internal.f_2): keeps the crashes and the handler it replaced.
package com.appodeal.ads.services.crash_hunter.internal;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public Thread.UncaughtExceptionHandler c;
    public final List<Throwable> crashes = new ArrayList<Throwable>();

    public void d(Throwable ex) {
        crashes.add(ex);
    }
}
