// Stand-in for Vungle's ad request under its optimised name.
package com.vungle.warren;

public class j_2 {
    public final String placementId;

    public j_2(String placementId) {
        this.placementId = placementId;
    }
}
