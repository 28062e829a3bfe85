// Stand-in for Appodeal's dotted version number.
package com.appodeal.ads.utils;

public final class Version implements Comparable<Version> {
    private final int[] parts;

    public Version(String text) {
        String[] items = text.split("\\.");
        parts = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            try {
                parts[i] = Integer.parseInt(items[i].replaceAll("\\D.*", ""));
            } catch (NumberFormatException e) {
                parts[i] = 0;
            }
        }
    }

    @Override
    public int compareTo(Version other) {
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) return Integer.compare(a, b);
        }
        return 0;
    }
}
