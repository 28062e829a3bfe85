// Stand-in for Appodeal crash hunter's reporting mode.
package com.appodeal.ads.services.crash_hunter.internal;

public enum g_2 {
    OFF, FATAL, ALL
}
