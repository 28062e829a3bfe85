// Stand-in for Vungle's advertisement.
package com.vungle.warren.model;

import com.vungle.warren.AdConfig$AdSize;
import java.util.HashMap;
import java.util.Map;

public class h_2 {
    public String id;
    public int i;
    public AdConfig$AdSize j;
    public final Map<String, String[]> urls = new HashMap<>();

    public boolean c() {
        return j != null;
    }

    public AdConfig$AdSize a() {
        return j;
    }

    public String e() {
        return id;
    }

    public String[] f(String event) {
        String[] found = urls.get(event);
        return found == null ? new String[0] : found;
    }
}
