// Stand-in for an Ogury internal object whose step the merged b_2 posts (kind 9).
package com.ogury.ed.internal;

public class is {
    public int steps;

    public static void i(is a) {
        a.steps++;
    }
}
