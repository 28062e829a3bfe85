// Stand-in for the Ogury internal helper whose step the merged b_2 posts (kind 7).
package com.ogury.ed.internal;

public class gr {
    public static void b(ma a) {
        a.steps++;
    }
}
