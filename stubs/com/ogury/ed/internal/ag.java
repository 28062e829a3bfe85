// Stand-in for an Ogury internal object whose step the merged b_2 posts (kind 6).
package com.ogury.ed.internal;

public class ag {
    public int steps;

    public static void c(ag a) {
        a.steps++;
    }
}
