// Stand-in for the Ogury internal object that takes data from DispatchTask kind 4.
package com.ogury.ed.internal;

public class cw {
    /** The data received last. */
    public mb data;

    public static void c(cw target, mb data) {
        target.data = data;
    }
}
