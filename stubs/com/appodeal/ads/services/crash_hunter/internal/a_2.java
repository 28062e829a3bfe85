// Stands in for Appodeal crash hunter's report sender state: f the reports counted since the last send, g a send in progress.
package com.appodeal.ads.services.crash_hunter.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class a_2 {
    public AtomicLong f = new AtomicLong(0);
    public final AtomicBoolean g = new AtomicBoolean(false);
}
