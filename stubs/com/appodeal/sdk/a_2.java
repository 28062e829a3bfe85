// Stand-in for the Appodeal SDK build info (build time).
package com.appodeal.sdk;

public final class a_2 {
    public static final long a = 0L;
}
