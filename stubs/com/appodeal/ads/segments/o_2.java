// Stand-in for Appodeal's segment value registry.
package com.appodeal.ads.segments;

import java.util.HashMap;
import java.util.Map;

public final class o_2 {
    public static o_2 c;
    public static Map<String, Object> d = new HashMap<>();
    public static final Map<String, m_2> f = new HashMap<>();
}
