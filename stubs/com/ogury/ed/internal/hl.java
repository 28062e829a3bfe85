// Stand-in for Ogury's ad callbacks holder: b_2 kind 8 and DispatchTask kind 5 post its steps.
package com.ogury.ed.internal;

public class hl {
    public int steps;
    /** The placement type reported last. */
    public String placementType;

    public static void c(hl callbacks) {
        callbacks.steps++;
    }

    public static void d(String placementType, hl callbacks) {
        callbacks.placementType = placementType;
    }
}
