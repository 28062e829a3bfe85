// Stand-in for Appodeal's SDK log channels.
package com.appodeal.ads;

public final class r2_2 {
    public static final r2_2 C = new r2_2("Appodeal");
    private final String tag;

    public r2_2(String tag) {
        this.tag = tag;
    }

    public void a(String message) {
        android.util.Log.d(tag, message);
    }
}
